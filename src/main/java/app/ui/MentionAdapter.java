/*
 * Feeds a RecyclerView of user mentions, showing either twenty loading placeholder rows or one row
 * per BasicUser. The showingPlaceholders flag decides the item count and the view type (0 for
 * placeholder, 1 for user). It also decides whether setItems dispatches a DiffUtil update. User
 * rows show the alias and a round profile image loaded through Picasso, and only user rows get a
 * click listener, built in onCreateViewHolder.
 */
package app.ui;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.BasicUser;
import com.soltator.views.PicassoHelper;
import com.soltator.views.R;
import com.soltator.views.databinding.ItemMentionBinding;
import com.soltator.views.databinding.ItemMentionInProgressBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.campaign2.UrlUtils;

public final class MentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds BasicUser objects in a raw list, so each read casts back to BasicUser.
     */
    public final ArrayList items = new ArrayList();

    public final MentionListener listener;

    /**
     * While true the adapter reports placeholder rows no matter what items holds, and setItems
     * stores data without dispatching a diff.
     */
    public boolean showingPlaceholders;

    public MentionAdapter(MentionListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // Twenty is a fixed placeholder count, independent of how many users are loaded.
        return this.showingPlaceholders ? 20 : this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return !this.showingPlaceholders ? 1 : 0;
    }

    public final void setItems(List<BasicUser> records) {
        // The old contents are copied before items is cleared because the diff compares that copy
        // against the refilled list; a null records argument simply leaves the list empty.
        final List<BasicUser> oldItems = new ArrayList<>(this.items);

        this.items.clear();
        if (records != null) {
            this.items.addAll(records);
        }

        // No diff is dispatched while placeholders show, since the adapter then reports 20 rows
        // that do not correspond to items.
        if (!this.showingPlaceholders) {
            DiffUtil.calculateDiff(new DiffUtil.Callback() {

                @Override
                public boolean areContentsTheSame(int oldPosition, int newPosition) {
                    final BasicUser oldUser = (BasicUser) oldItems.get(oldPosition);
                    final BasicUser newUser = (BasicUser) items.get(newPosition);

                    // Content is equal when the aliases match (Objects.equals accepts nulls) and
                    // the image locations match.
                    return Objects.equals(oldUser.alias, newUser.alias) && equalWineImage(oldUser.image, newUser.image);
                }

                @Override
                public int getNewListSize() {
                    return MentionAdapter.this.items.size();
                }

                @Override
                public int getOldListSize() {
                    return oldItems.size();
                }

                @Override
                public boolean areItemsTheSame(int oldPosition, int newPosition) {
                    // Compares references, so a user counts as the same item only if the identical
                    // BasicUser instance is in both lists; an equal but new object is treated as a
                    // removal plus an insertion.
                    return oldItems.get(oldPosition) == items.get(newPosition);
                }

                private boolean equalWineImage(WineImage oldImage, WineImage newImage) {
                    // When neither image has a location the two count as equal; otherwise their
                    // locations are compared with equals.
                    if (oldImage == null || oldImage.getLocation() == null) {
                        if (newImage == null || newImage.getLocation() == null) {
                            return true;
                        }
                    }

                    if (!oldImage.getLocation()
                            .equals(newImage.getLocation())) {
                        return false;
                    }

                    return true;
                }
            })
                    .dispatchUpdatesTo(this);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MentionAdapter.MentionViewHolder holder;
        // Placeholder rows (type 0) have nothing to bind.
        if (viewHolder.getItemViewType() == 1) {
            holder = (MentionAdapter.MentionViewHolder) viewHolder;
            BasicUser basicUser = (BasicUser) this.items
                    .get(position);
            holder
                    .binding
                    .alias
                    .setText(basicUser.alias);
            WineImage wineImage = basicUser.image;
            // The image is requested only when a location exists; the URL goes through
            // UrlUtils.toHttpsUrl, and the picture is fitted, centre-cropped, then given the
            // bordered profile transformation.
            if (wineImage != null && wineImage.getLocation() != null) {
                RequestCreator imageRequest = Picasso.get()
                        .load(UrlUtils.toHttpsUrl(basicUser.image.getLocation()));

                imageRequest.fit();
                imageRequest.centerCrop();
                Transformation e = PicassoHelper.borderedProfileImageTransformation;

                imageRequest.transform(e);
                imageRequest.into(holder
                        .binding
                        .userImage, null);
            } else {
                // Without an image location the round user placeholder drawable is shown instead.
                holder
                        .binding
                        .userImage
                        .setImageResource(R.drawable.ic_user_placeholder_round);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 0 inflates the in-progress layout; any other type inflates a user row.
        if (viewType == 0) {
            holder = new InProgressViewHolder(ItemMentionInProgressBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            holder = new MentionViewHolder(ItemMentionBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false));

            // Only user rows get a click listener; it is built with this adapter and the new
            // holder.
            holder.itemView.setOnClickListener(new com.stripe.android.view.g_2(4, this, holder));
        }
        return holder;
    }

    public interface MentionListener {
        void onUserSelected(BasicUser user);
    }

    public static final class InProgressViewHolder extends RecyclerView.ViewHolder {

        public InProgressViewHolder(ItemMentionInProgressBinding binding) {
            super(binding.getRoot());
        }
    }

    public static final class MentionViewHolder extends RecyclerView.ViewHolder {

        public final ItemMentionBinding binding;

        public MentionViewHolder(ItemMentionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
