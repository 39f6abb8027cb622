/*
 * Styles the platform SearchView. Each constructor that takes attributes finds the query text
 * field and the search icon by their framework resource names and gives the text a bundled font.
 * It then keeps the view expanded and shrinks the icon to nothing by clearing its image and
 * capping its width at zero. The one-argument constructor reaches the same setup through the
 * two-argument one.
 */
package com.soltator.search;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.soltator.views.R;

import androidx.core.content.res.ResourcesCompat;

public class SoltatorSearchView2 extends SearchView {

    public SoltatorSearchView2(Context context) {
        this(context, null);
    }

    public SoltatorSearchView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSearchViews();
    }

    public SoltatorSearchView2(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        configureSearchViews();
    }

    public final void configureSearchViews() {
        // getIdentifier with a full "android:id/..." name and null type and package resolves the
        // framework's own child ID at run time.
        int id = getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = findViewById(id);
        Typeface tf = ResourcesCompat.getFont(
				getContext(), R.font.graphik_regular);
        textView.setTypeface(tf);

        id = getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView imageViewNavBtn = findViewById(id);

        // Keeps the field expanded instead of collapsing to an icon.
        setIconifiedByDefault(false);
        imageViewNavBtn.setAdjustViewBounds(true);
        // A zero width cap with adjustViewBounds, wrap-content size and a null drawable leaves the
        // icon taking no visible space.
        imageViewNavBtn.setMaxWidth(0);
        imageViewNavBtn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageViewNavBtn.setImageDrawable(null);
    }
}
