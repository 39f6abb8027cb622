/*
 * Shows a single list header with a title and an optional subtitle, both fixed when the binder is
 * constructed. Because the texts never change, they are written into the view holder when it is
 * created, and binding does nothing more.
 */
package app.checkout2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.AdapterListener;
import binders.BaseDataBinder;

import com.soltator.views.R;

public final class FieldTypeHeaderAdapter extends BaseDataBinder {
    public final String subtitle;
    public final String title;

    public FieldTypeHeaderAdapter(AdapterListener adapterListener, String title, String subtitle) {
        super(adapterListener);
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final int getItemCount() {
        // Always exactly one row, the header.
        return 1;
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView header;
        public final TextView subHeader;

        public HeaderViewHolder(View view) {
            super(view);
            this.header = (TextView) view.findViewById(R.id.header);
            this.subHeader = (TextView) view.findViewById(R.id.sub_header);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.field_type_list_header_item, viewGroup, false));
        headerViewHolder.header.setText(this.title);
        // TextUtils.isEmpty treats null and "" alike, so a missing subtitle hides the sub-header
        // (8 is View.GONE), while a non-empty one makes it visible (0) and shows the text.
        if (!TextUtils.isEmpty(this.subtitle)) {
            headerViewHolder.subHeader.setVisibility(0);
            headerViewHolder.subHeader.setText(this.subtitle);
        } else {
            headerViewHolder.subHeader.setVisibility(8);
        }
        return headerViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // No work is done on bind: the texts were set in onCreateViewHolder and stay valid because
        // title and subtitle are final.
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
    }
}
