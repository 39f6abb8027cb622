/*
 * Feed section for web content items. The item's object is cast to WebContent, its headline and
 * title fill two text views, and a tap goes to the shared multi-action listener with kind 5, which
 * receives the content and the activity item.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.WebContent;

import app.base.AdapterListener;
import app.listeners2.MultiActionClickListener;
import soltator.web.app.R;

/** Feed rows of web content: a headline and a title; a tap opens the content's link. */
public final class WebContentSection extends ActivityFeedAdapter<WebContentSection.WebContentViewHolder> {

    public WebContentSection(FragmentActivity activity, AdapterListener adapter) {
        super(activity, adapter);
    }

    public static final class WebContentViewHolder extends ActivityFeedAdapter.ActivityViewHolder {
        public final TextView headline;
        public final TextView title;

        public WebContentViewHolder(View view) {
            super(view);
            headline = view.findViewById(R.id.web_content_headline);
            title = view.findViewById(R.id.web_content_title);
        }
    }

    @Override
    public final WebContentViewHolder buildHolder(ViewGroup content, View row) {
        // The layout is attached into content, while the holder looks up its views from row.
        LayoutInflater.from(content.getContext()).inflate(R.layout.feed_item_web_content, content, true);
        return new WebContentViewHolder(row);
    }

    @Override
    public final void bindItem(WebContentViewHolder holder, int position) {
        // super binds the shared activity fields first.
        super.bindItem(holder, position);
        ActivityItem item = getItem(position);
        // The object may be null. Every use below checks for it, so such a row shows empty texts
        // and ignores taps.
        WebContent webContent = (WebContent) item.getObject();
        holder.headline.setText(webContent != null ? webContent.getHeadline() : null);
        holder.title.setText(webContent != null ? webContent.getTitle() : null);
        // The listener is cleared for a null object because holders are recycled and would
        // otherwise keep the earlier item's tap target.
        holder.itemView.setOnClickListener(webContent != null ? new MultiActionClickListener(5, this, webContent, item) : null);
    }
}
