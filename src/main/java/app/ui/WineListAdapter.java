/*
 * Builds list rows for a wine search result list, one row per SearchWines, each with a label
 * thumbnail, wine name, winery and wine type. getView reuses a recycled row when it carries a
 * ViewHolder tag; otherwise it inflates changewinelist_item and caches the child views in a new
 * holder. A missing winery or type falls back to the values given to the constructor. The label is
 * loaded with Picasso, and the thumbnail placeholder shows while loading, on error, or when there
 * is no label.
 */
package app.ui;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.restmanager.jsonModels.SearchWines;

import app.labelscan.WineTypeUtils;

import java.util.List;

import soltator.web.app.R;

public final class WineListAdapter extends ArrayAdapter<SearchWines> {
    public LayoutInflater inflater;
    /**
     * The same list handed to ArrayAdapter, so both read the same rows.
     */
    public List<SearchWines> wines;
    public int layoutId;
    /**
     * Shown, and set as the type view's tag, for results whose wine_type is null.
     */
    public WineType defaultWineType;
    /**
     * Winery text used when a result has no winery name.
     */
    public String fallbackWinery;

    public WineListAdapter(WineListForChangeWine context, List objects, WineType wineType, String fallbackWinery) {
        super(context, R.layout.changewinelist_item, objects);

        this.layoutId = R.layout.changewinelist_item;
        this.wines = objects;
        this.defaultWineType = wineType;
        this.fallbackWinery = fallbackWinery;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A view without a tag is not reused, because it has no cached holder to read.
        if(convertView == null || convertView.getTag() == null)
        {
            convertView = inflater.inflate(this.layoutId, null);

            holder = new ViewHolder();
            holder.thumbnail = (ImageView)convertView.findViewById(R.id.wineimage);
            holder.nameView = (TextView)convertView.findViewById(R.id.winename_textView);
            holder.wineryView = (TextView)convertView.findViewById(R.id.wineryname_textView);
            holder.typeView = (TextView)convertView.findViewById(R.id.txt_red);

            // A new row starts with the placeholder, so it never shows an empty image before a
            // load completes.
            holder.thumbnail.setImageResource(R.drawable.thumbnail_placeholder);
  			/* Store the holder in the convertView */
            convertView.setTag(holder);

        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        SearchWines w = (SearchWines)wines.get(position);

        holder.nameView.setText(w.wine_name);

        // Leftover check on a text that is always null
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }

        // Winery falls back from the result's name to fallbackWinery to an empty string; the empty
        // string clears text left on a recycled row.
        if(!TextUtils.isEmpty(w.winery_name))
        {
            holder.wineryView.setText(w.winery_name);
        }
        else if(!TextUtils.isEmpty(fallbackWinery))
        {
            holder.wineryView.setText(fallbackWinery);
        }
        else
        {
            holder.wineryView.setText("");
        }

        if(w.wine_type != null) {
            holder.typeView.setText(WineTypeUtils.getDisplayName(w.wine_type, CoreApplication.instance));
        }
        else {
            holder.typeView.setText(WineTypeUtils.getDisplayName(defaultWineType, CoreApplication.instance));
            // Only this fallback branch tags the type view with the default wine type.
            holder.typeView.setTag(defaultWineType);
        }

        if (!TextUtils.isEmpty(null)) {
            throw null;
        }

        holder.nameView.setText(w.wine_name);

        Uri source = w.wine_label;

        // A label URI triggers a fitted Picasso load with the placeholder used while loading and
        // on error.
        if(source != null) {
            RequestCreator reference = Picasso.get().load(source);

            reference.fit();
            reference.placeholder(R.drawable.thumbnail_placeholder);
            reference.error(R.drawable.thumbnail_placeholder);
            reference.into(holder.thumbnail, null);
        }
        else {
            // Cancelling the pending request stops an earlier load on this reused row from
            // overwriting the placeholder.
            Picasso.get().cancelRequest(holder.thumbnail);
            holder.thumbnail.setImageResource(R.drawable.thumbnail_placeholder);
        }

        return convertView;
    }

    public static final class ViewHolder
    {
        public ImageView thumbnail;
        public TextView nameView;
        public TextView wineryView;
        public TextView typeView;
    }
}
