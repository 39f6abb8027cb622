/*
 * Builds the profile's adventures band as one row that holds a horizontal list. The band's own
 * count is one row while either inner list has items, and that row's RecyclerView is wired to a
 * BaseController holding a PrimaryItems adapter followed by an ExtrasAdapter. PrimaryItems binds
 * each UserAdventure through AdventureViewHolder. The footer link is set on each bind from the
 * owner check. updateEmptyState must follow any list change, because it refreshes both the inner
 * controller and the outer band.
 */
package app.adventure.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import adventurelists.ExtrasAdapter;
import app.base.AdapterListener;
import app.campaign.ElbeVikBinder.ElbeVikViewHolder;
import app.market.ClickDispatcher;
import app.reviews.ItemsAdapter;
import binders.BaseController;
import binders.BaseDataBinder;
import soltator.web.app.R;

/**
 * The adventures band of a profile. The owner sees completed adventures (primary list) and then
 * the active ones (secondary list) plus a link to the adventure library; other profiles see one
 * list. ProfileFragment2 sets the lists and calls updateEmptyState; the band hides while both
 * lists are empty.
 */
public final class AdventureAdapter extends BaseDataBinder<ElbeVikViewHolder> {
    public final Context context;
    public final long userId;
    public List primaryAdventures = Collections.EMPTY_LIST;
    public List secondaryAdventures = Collections.EMPTY_LIST;
    /** The band's own list: primary rows first, then secondary ones. */
    public final BaseController controller = new BaseController();
    public ItemsAdapter primaryAdapter;
    public ExtrasAdapter secondaryAdapter;

    public AdventureAdapter(AdapterListener adapter, Context context, Long userId) {
        super(adapter);
        this.context = context;
        this.userId = userId;
        // The order of the addItem calls sets the order in the horizontal list: the primary
        // adapter first, then the secondary one.
        this.primaryAdapter = new PrimaryItems(controller);
        this.primaryAdapter.items = primaryAdventures;
        this.primaryAdapter.expanded = true;
        controller.addItem(primaryAdapter);
        this.secondaryAdapter = new ExtrasAdapter(controller);
        this.secondaryAdapter.items = secondaryAdventures;
        controller.addItem(secondaryAdapter);
    }

    public boolean isOwnProfile() {
        // userId was unboxed from the Long passed to the constructor, so the constructor needs a
        // non-null id. The profile is the owner's own when this id equals the signed-in user's id.
        return CoreApplication.getUserId() == userId;
    }

    /** Shows or hides the band after a list changed. */
    public void updateEmptyState() {
        controller.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count reads the inner adapters' items, and a null list counts as zero. For example,
        // 0 completed and 2 active adventures still give one row, while 0 and 0 hide the band.
        int primary = primaryAdapter.items != null ? primaryAdapter.items.size() : 0;
        int secondary = secondaryAdapter.items != null ? secondaryAdapter.items.size() : 0;
        return primary + secondary > 0 ? 1 : 0;
    }

    @Override
    public ElbeVikViewHolder createViewHolder(ViewGroup parent) {
        ElbeVikViewHolder holder = new ElbeVikViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.market_band_base_layout, parent, false));
        holder.title.setText(R.string.profile_adventures);
        holder.recyclerView.setLayoutManager(
            new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Every created holder uses this single controller as its adapter, so the inner rows
        // follow the controller's notifications.
        holder.recyclerView.setAdapter(controller);
        return holder;
    }

    @Override
    public void bindViewHolder(ElbeVikViewHolder holder, int position) {
        // Only the owner gets the way into the adventure library.
        if (isOwnProfile()) {
            holder.footer.setVisibility(View.VISIBLE);
            holder.footer.setText(R.string.profile_adventures_library);
            // ClickDispatcher kind 20 handles the footer tap, with this binder as its source.
            holder.footer.setOnClickListener(new ClickDispatcher(this, 20));
        } else {
            holder.footer.setVisibility(View.GONE);
        }
    }

    /** One adventure: its badge, name and completed percentage. */
    public static final class AdventureViewHolder extends RecyclerView.ViewHolder {
        public final ImageView badge;
        public final TextView name;
        public final TextView progress;

        public AdventureViewHolder(View view) {
            super(view);
            badge = view.findViewById(R.id.adventure_badge);
            name = view.findViewById(R.id.adventure_name);
            progress = view.findViewById(R.id.adventure_progress);
        }

        public static AdventureViewHolder create(ViewGroup parent) {
            return new AdventureViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_adventure, parent, false));
        }

        public void bind(UserAdventure userAdventure) {
            Adventure adventure = userAdventure.adventure;
            // The name and image are cleared and any pending Picasso load is cancelled first. This
            // way a recycled holder shows nothing of its previous adventure, even when this
            // adventure is null.
            name.setText(null);
            Picasso.get().cancelRequest(badge);
            badge.setImageDrawable(null);
            if (adventure == null) {
                return;
            }
            // Without image data neither the name nor the badge is shown, but the progress still
            // is.
            if (adventure.image != null) {
                name.setText(adventure.image.name);
                if (adventure.image.badge != null) {
                    Picasso.get().load(adventure.image.badge).into(badge);
                }
            }
            progress.setText(progress.getContext().getString(R.string.profile_adventure_progress, adventure.completedProgress));
        }
    }

    /** The primary list's rows. */
    public static final class PrimaryItems extends ItemsAdapter {
        public PrimaryItems(BaseController controller) {
            super(controller);
        }

        @Override
        public int itemCount() {
            // A null list gives no rows, matching the band's own count.
            return items != null ? items.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return AdventureViewHolder.create(parent);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((AdventureViewHolder) holder).bind((UserAdventure) items.get(position));
        }
    }
}
