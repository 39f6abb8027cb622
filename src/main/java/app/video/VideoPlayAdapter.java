/*
 * Shows each URL in videoUrls as the text of a plain TextView row and attaches a RowClickListener
 * carrying that URL to the row. The list is kept as passed in, so the count and the rows reflect
 * later edits to it only once the caller notifies the adapter.
 */
package app.video;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.market2.RowClickListener;

/**
 * A list of videos by URL; a tap plays the video in VideoPlayActivity (RowClickListener kind 6).
 */
public final class VideoPlayAdapter extends RecyclerView.Adapter<VideoPlayAdapter.VideoViewHolder> {
    /** The position shown first. */
    public static final int DEFAULT_POSITION = 0;

    public final Context context;
    public final List<String> videoUrls;

    public VideoPlayAdapter(Context context, List<String> videoUrls) {
        this.context = context;
        this.videoUrls = videoUrls;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is a bare TextView with no layout, and the holder uses it as both itemView and
        // titleView.
        return new VideoViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        String url = videoUrls.get(position);
        holder.titleView.setText(url);
        // A new listener is set on each bind, so a recycled row carries the URL of the item it now
        // shows.
        holder.itemView.setOnClickListener(new RowClickListener(6, this, url));
    }

    @Override
    public int getItemCount() {
        return videoUrls.size();
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public VideoViewHolder(TextView titleView) {
            super(titleView);
            this.titleView = titleView;
        }
    }
}
