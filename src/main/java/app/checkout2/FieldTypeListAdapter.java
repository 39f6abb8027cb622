/*
 * Lists rows of field values, where each row is a map from key to display text, and gives the row
 * whose key equals selectedKey a darker background. When fieldType is "country", each key is also
 * used to look up a flag drawable shown beside the text. For any other type the image view is
 * hidden. Clicks are wired once per holder through a MultiClickListener that keeps this adapter
 * and the holder.
 */
package app.checkout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;
import com.soltator.views.ViewUtils;

import java.util.List;
import java.util.Map;

import app.base.AdapterListener;
import binders.BaseDataBinder;
import androidx.core.content.ContextCompat;
import app.listeners2.MultiClickListener;

public final class FieldTypeListAdapter extends BaseDataBinder {

    public final AdapterListener listener;
    public final FragmentActivity activity;
    public final String fieldType;
    public final String selectedKey;
    /**
     * Unlike the other fields this one is not final. It is read on every bind and count, and null
     * yields an empty list.
     */
    public List<Map<String, String>> rows;

    public FieldTypeListAdapter(AdapterListener listener,
                                FragmentActivity activity, String fieldType,
                                List<Map<String, String>> rows, String selectedKey) {
        super(listener);

        this.listener = listener;
        this.activity = activity;
        this.fieldType = fieldType;
        this.rows = rows;
        this.selectedKey = selectedKey;
    }

    public static final class FieldTypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagView;
        public TextView valueView;

        public FieldTypeViewHolder(View view) {
            super(view);
            flagView = view.findViewById(R.id.image_view);
            valueView = view.findViewById(R.id.value);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FieldTypeViewHolder h = (FieldTypeViewHolder)holder;

        Map<String,String> fieldMap = rows.get(position);
        // The default background is reset first because holders are recycled. Without this, a row
        // once drawn as selected would stay highlighted when rebound to another key.
        h.itemView.setBackgroundColor(ContextCompat.getColor(h.itemView.getContext(), R.color.glass_bright));

        // With one entry per map the row shows that entry. With several entries, each pass
        // overwrites the flag and text, so the last key iterated wins, while any key matching
        // selectedKey still sets the highlight.
        for(String key : fieldMap.keySet()) {

            if ("country".equals(fieldType)) {
                h.flagView.setVisibility(View.VISIBLE);
                h.flagView.setImageDrawable(ViewUtils.getCountryFlagDrawable(activity, key));
            } else {
                h.flagView.setVisibility(View.GONE);
            }

            h.valueView.setText(fieldMap.get(key));

            if(key.equals(selectedKey)) {
                h.itemView.setBackgroundColor(ContextCompat.getColor(h.itemView.getContext(), R.color.glass_backdrop));
            }
        }
    }

    @Override
    public int getItemCount() {
        return rows != null ? rows.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder holder = new FieldTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.field_type_list_item, parent, false));

        holder.itemView.setOnClickListener(new MultiClickListener(13, this, holder));

        return holder;
    }

    }
