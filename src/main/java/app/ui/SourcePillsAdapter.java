package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import click.dispatch.DispatchingClickListener;
import soltator.web.app.R;

/**
 * The find-friends source pills (Facebook, Google, Twitter), one row per FriendSource in
 * declaration order. A tap selects the pill's source, or clears it when it was selected.
 */
public final class SourcePillsAdapter extends RecyclerView.Adapter<SourcePillsAdapter.PillViewHolder> {

    /** Where friends are looked up. The ordinals are the pill positions. */
    public enum FriendSource {
        FACEBOOK(R.string.facebook),
        GOOGLE(R.string.gmail),
        TWITTER(R.string.twitter);

        public final int labelRes;

        FriendSource(int labelRes) {
            this.labelRes = labelRes;
        }
    }

    /** Told of the newly selected source; null when the selection was cleared. */
    public interface Listener {
        void setSelectedSource(FriendSource friendSource);
    }

    public final Listener listener;
    public FriendSource selected;

    public SourcePillsAdapter(Listener listener) {
        this.listener = listener;
    }

    public static final class PillViewHolder extends RecyclerView.ViewHolder {
        public final Chip pill;

        public PillViewHolder(View view) {
            super(view);
            this.pill = view.findViewById(R.id.source_pill);
        }
    }

    @NonNull
    @Override
    public PillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PillViewHolder holder = new PillViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_source_pill, parent, false));
        holder.pill.setOnClickListener(new DispatchingClickListener(6, this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PillViewHolder holder, int position) {
        FriendSource source = FriendSource.values()[position];
        holder.pill.setText(source.labelRes);
        bindSelection(holder, source);
    }

    /** Shows the pill checked while its source is the selected one. */
    public void bindSelection(PillViewHolder holder, FriendSource source) {
        holder.pill.setChecked(source.equals(selected));
    }

    @Override
    public int getItemCount() {
        return FriendSource.values().length;
    }
}
