/*
 * Single-row binder for the taste-profile card. It keeps two WinePreferenceAdapters, likes and
 * dislikes, both built for the same club id. onCreateViewHolder wires the chip group, the
 * preference list starting on likeFilter, the list divider and several posted runnables. It also
 * gives the set-preferences button a placeholder icon and loads a logo over it through
 * CompoundDrawableTarget when one is stored. onBindViewHolder shows the preferences group when
 * either adapter has items and otherwise the set-preferences group. setFilterItem adds, replaces
 * or drops one entry per object type in the chosen adapter.
 */
package app.market.bands;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.elbevik.R;
import com.soltator.views.StardustTextureView;
import com.soltator.views.Util;

import app.dispatch4.ActionRunnable;
import app.base.AdapterListener;
import binders.BaseDataBinder;
import app.campaign.OnboardingCampaign;
import chips.ChipCheckedListener;
import app.checkout.MultiClickListener;
import androidx.core.content.ContextCompat;
import decorations.SectionDividerDecoration;
import app.dispatch3.TaskDispatcher;
import ixdatix.IxdaTixFaq;
import app.shopping.ActionRunnable2;
import app.tasks.TaskRunnable;
import app.market2.ProfileTabsAdapter;
import app.market2.WinePreferenceAdapter;

import java.util.Iterator;
import java.util.Map;

public class TasteProfileAdapter extends BaseDataBinder
{
    /**
     * Resolves every view once from binder_faq_taste_profile so binds don't repeat the lookups.
     */
    public static final class TasteProfileHolder extends RecyclerView.ViewHolder
    {
        public final ChipGroup chipGroup;

        public final StardustTextureView chipGroupStardust;

        public final Chip dislike;

        public final Chip like;

        public final Button setPreferences;

        public final Group preferencesGroup;

        public final Group setPreferencesGroup;

        public final TextView tellUs;

        public final TextView yourTaste;

        public final RecyclerView winePreferences;

        public TasteProfileHolder(View view)
        {
            super(view);
            chipGroup = (ChipGroup) view.findViewById(R.id.chip_group);
            chipGroupStardust = (StardustTextureView) view.findViewById(R.id.chip_group_stardust);
            like = (Chip) view.findViewById(R.id.like);
            dislike = (Chip) view.findViewById(R.id.dislike);
            winePreferences = (RecyclerView) view.findViewById(R.id.wine_preferences);
            setPreferences = (Button) view.findViewById(R.id.set_preferences);
            preferencesGroup = (Group) view.findViewById(R.id.works_for_you_preferences_group);
            setPreferencesGroup = (Group) view.findViewById(R.id.works_for_you_set_preferences_group);
            tellUs = (TextView) view.findViewById(R.id.tell_us);
            yourTaste = (TextView) view.findViewById(R.id.your_taste);
        }
    }

    public final Activity activity;

    /**
     * Passed to both preference adapters so that likes and dislikes refer to the same club.
     */
    public final long clubId;

    public final WinePreferenceAdapter likeFilter;

    public final WinePreferenceAdapter dislikeFilter;

    public TasteProfileAdapter(AdapterListener adapterListener, FragmentActivity fragmentActivity, long id)
    {
        super(adapterListener);
        activity = fragmentActivity;
        clubId = id;
        ProfileTabsAdapter.TabType tabType = ProfileTabsAdapter.TabType.LIKE;
        IxdaTixFaq ixdaTixFaq = IxdaTixFaq.HOW_DOES_IT_WORK;
        likeFilter = new WinePreferenceAdapter(fragmentActivity, id, tabType);
        dislikeFilter = new WinePreferenceAdapter(fragmentActivity, clubId, ProfileTabsAdapter.TabType.DISLIKE);
    }

    public final String formatPlusMore(int count, ObjectTypeId objectTypeId)
    {
        // The extra count is count - 1, floored at 0. For example, count 3 gives 2 and a plural
        // such as "+2 more grapes", while count 0 or 1 returns null.
        int moreCount = Math.max(0, count - 1);
        if (moreCount != 0)
        {
            Resources resources = activity.getResources();
            int pluralsRes;
            // REGION and GRAPE have their own plurals, and every other type uses the styles
            // plural.
            switch (objectTypeId)
            {
                case REGION:
                    pluralsRes = R.plurals.plus_x_more_regions;
                    break;
                case GRAPE:
                    pluralsRes = R.plurals.plus_x_more_grapes;
                    break;
                default:
                    pluralsRes = R.plurals.plus_x_more_styles;
                    break;
            }
            return resources.getQuantityString(pluralsRes, moreCount, new Object[] {Integer.valueOf(moreCount)});
        }
        else
            return null;
    }

    public final void moveBubbleToView(StardustTextureView stardustTextureView, View view)
    {
        int[] location = new int[] {0, 0};
        view.getLocationInWindow(location);
        // x is the view's horizontal centre in window coordinates; for example, a left of 100 and
        // a width of 60 give 130. y is always 85dp converted to pixels.
        Point point = new Point(location[0] + view.getWidth() / 2, Util.dpToPx(activity, 85f));
        // The two radii are half the view's width and half its height.
        stardustTextureView.moveTo(point, view.getWidth() / 2, view.getHeight() / 2);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        TasteProfileHolder tasteProfileHolder = (TasteProfileHolder) viewHolder;
        // Either list having items is enough to show the preferences section.
        if (likeFilter.getItemCount() > 0 || dislikeFilter.getItemCount() > 0)
        {
            // Exactly one of the two groups is shown in each branch.
            tasteProfileHolder.preferencesGroup.setVisibility(View.VISIBLE);
            tasteProfileHolder.setPreferencesGroup.setVisibility(View.GONE);
            // Posted so the task runs on the UI thread after this bind returns, not during it.
            tasteProfileHolder.winePreferences.post(new TaskDispatcher(16, this, tasteProfileHolder));
        }
        else
        {
            // While onboarding is still shown, the layout's texts are left as they are. Otherwise
            // they switch to the unique-taste texts.
            if (!OnboardingCampaign.shouldShowOnboarding())
            {
                tasteProfileHolder.tellUs.setText(R.string.wine_club_you_unique_taste);
                tasteProfileHolder.yourTaste.setText(R.string.wine_club_you_unique_taste_message);
            }

            tasteProfileHolder.preferencesGroup.setVisibility(View.GONE);
            tasteProfileHolder.setPreferencesGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup)
    {
        TasteProfileHolder tasteProfileHolder = new TasteProfileHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.binder_faq_taste_profile, viewGroup, false));
        // The checked-change listener receives the parent so it can work with the holder within
        // that container.
        tasteProfileHolder.chipGroup.setOnCheckedChangeListener(new ChipCheckedListener(this, tasteProfileHolder, viewGroup));
        tasteProfileHolder.itemView.post(new ActionRunnable2(tasteProfileHolder, 7));
        // The list always starts on the likes adapter.
        tasteProfileHolder.winePreferences.setAdapter(likeFilter);
        SectionDividerDecoration listDivider = new SectionDividerDecoration(activity);
        listDivider.setDrawable(ContextCompat.getDrawable(activity, R.drawable.smoke_bright_backdrop_divider));
        tasteProfileHolder.winePreferences.addItemDecoration(listDivider);
        tasteProfileHolder.chipGroupStardust.post(new ActionRunnable(27, this, tasteProfileHolder));
        // The placeholder is set before any logo load, so the button shows an icon right away and
        // keeps it when no logo is stored or the load fails.
        String logo = CoreApplication.instance.getWineListPreferences().getString("pref_key_logo", null);
        tasteProfileHolder.setPreferences.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_placeholder_round_32, 0, 0, 0);
        if (logo != null)
        {
            CompoundDrawableTarget target = new CompoundDrawableTarget(this, tasteProfileHolder);
            // The target size is 32dp converted to pixels for this activity.
            int i = Util.dpToPx(activity, 32f);
            tasteProfileHolder.setPreferences.post(new TaskRunnable(logo, i, 1, target));
        }
        tasteProfileHolder.setPreferences.setOnClickListener(new MultiClickListener(this, 28));
        return tasteProfileHolder;
    }

    @Override
    public final int getItemCount()
    {
        // Always a single card.
        return 1;
    }

    public final void setFilterItem(String label, boolean checked, String key, ObjectTypeId objectTypeId, boolean liked)
    {
        // liked chooses which adapter is changed, and a null label means removal.
        WinePreferenceAdapter adapter = liked ? likeFilter : dislikeFilter;
        WinePreferenceAdapter.WinePreferenceItem filterItem = null;
        if (label != null)
            filterItem = new WinePreferenceAdapter.WinePreferenceItem(label, checked, key, objectTypeId);
        if (filterItem == null)
        {
            // Drop the first entry of this type
            Iterator iterator = adapter.itemsByType.entrySet().iterator();
            while (true)
            {
                if (iterator.hasNext())
                {

                    // itemsByType is a map keyed by type, so at most one entry matches. It is
                    // removed, and the method returns, or the scan ends with no change. The !=
                    // check compares enum constants by identity.
                    if (((Map.Entry)iterator.next()).getKey() != objectTypeId) {
                        continue;
                    }
                    iterator.remove();
                }
                return;
            }
        }
        else
            adapter.itemsByType.put(objectTypeId, filterItem);
    }
}
