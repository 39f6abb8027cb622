/*
 * Pages through a wine style's interesting facts, one inflated text page per fact, each shown in
 * quotation marks. The page object the pager keeps is the inflated view itself, so pages are added
 * in instantiateItem, removed in destroyItem and matched by identity.
 */
package app.solbenor;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.soltator.databasemanager.vivinomodels.WineStyleFacts;

import java.util.List;

import soltator.web.app.R;

public final class WineStyleFactsPagerAdapter extends PagerAdapter {
    public final WineStyleAdapter wineStyleAdapter;
    public final List facts;

    public WineStyleFactsPagerAdapter(WineStyleAdapter wineStyleAdapter, List list) {
        this.wineStyleAdapter = wineStyleAdapter;
        this.facts = list;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.wineStyleAdapter.activity).inflate(R.layout.wine_style_page_interesting_facts_item, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.textView);
        // A null or empty list leaves the page text as the layout defines it. Otherwise the fact
        // is wrapped in quotes, so a fact Foo shows as "Foo".
        if (this.facts != null && this.facts.size() > 0) {
            textView.setText("\"" + ((WineStyleFacts) this.facts.get(i)).getFact() + "\"");
        }
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view as its key, so identity is enough.
        return view == obj;
    }

    @Override
    public final int getCount() {
        return this.facts.size();
    }

    @Override
    public final Parcelable saveState() {
        // No pager state is saved or restored.
        return null;
    }
}
