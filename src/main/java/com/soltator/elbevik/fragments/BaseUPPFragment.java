/*
 * Abstract base for the taste-profile lists of styles, regions or grapes. The constructor creates
 * the adapter and executor once per fragment. onCreateView inflates the list and configures the
 * adapter from the "object_type_id" argument and the subclass's preference mode. It also shows the
 * empty-state headline and message whenever the adapter has no items. An observer keeps those
 * views in step with adapter changes until onDestroyView removes it. Each onResume queues an
 * ActionRunnable2 on the executor, and subclasses supply loadItems and onDataLoaded.
 */
package com.soltator.elbevik.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.media.f_2;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.market2.TasteProfileAdapter;
import androidx.core.content.res.ResourcesCompat;
import app.shopping.ActionRunnable2;

import com.soltator.CoreApplication;
import com.soltator.SingleThreadExecutor;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.elbevik.R;
import com.soltator.views.SpannableTextView;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;

import decorations.DividerDecoration;

import androidx.core.content.ContextCompat;

/**
 * Base UPP fragment.
 */
public abstract class BaseUPPFragment extends Fragment {

    /**
     * Created in the constructor; each fragment instance has its own executor.
     */
    public SingleThreadExecutor executor;

    public RecyclerView recyclerView;
    /**
     * Built once in the constructor, so it outlives view recreation. Its flag is true only for
     * TriedFragment instances.
     */
    public final TasteProfileAdapter adapter;
    public ObjectTypeId objectType;

    /**
     * Bound to the current view's empty-state TextViews; null when no view is attached.
     */
    private RecyclerView.AdapterDataObserver dataObserver;

    public BaseUPPFragment() {
        adapter = new TasteProfileAdapter(this instanceof TriedFragment);
        executor = new SingleThreadExecutor();
    }

    /**
     * Builds a label whose first character is replaced by the drawable. primaryText is set in the
     * medium font, followed by the dot_x_ratings plural for ratingsCount. For a 4-letter
     * primaryText, the font span covers indices 1 through 5 (end index 6 is exclusive). color is a
     * colour resource id; null leaves the drawable untinted.
     */
    public static SpannableString buildRatingSpan(Context context, Integer color, int drawableResource, String primaryText, int ratingsCount) {

        SpannableString spannableString = new SpannableString(
                f_2.m("  ", primaryText, " ")
                        .append(context.getResources().getQuantityString(R.plurals.dot_x_ratings, ratingsCount,
                                ratingsCount)).toString());

        Typeface typefaceMedium = ResourcesCompat.getFont(context, R.font.graphik_medium);
        spannableString.setSpan(new SpannableTextView.CustomTypefaceSpan(typefaceMedium), 1, primaryText.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable flag = AppCompatResources.getDrawable(context, drawableResource);
        if (color != null) {
            flag.setTint(ContextCompat.getColor(context, color));
        }

        flag.setBounds(0, 0, flag.getIntrinsicWidth(), flag.getIntrinsicHeight());
        spannableString.setSpan(new ImageSpan(flag, ImageSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public synchronized View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_taste_profile_data, container, false);

        recyclerView = rootView.findViewById(R.id.taste_profile_data);
        // "object_type_id" must be present, since the switch below dereferences it.
        objectType = (ObjectTypeId) getArguments().getSerializable("object_type_id");

        // Subclasses override isPreferenceMode to turn ratings display on or off.
        adapter.showRatings = isPreferenceMode();
        adapter.activity = getActivity();
        adapter.setHasStableIds(true);
        // Defaults to the signed-in user; subclasses may change it after this call returns.
        adapter.userId = CoreApplication.getUserId();
        adapter.selectedType = objectType;
        recyclerView.setAdapter(adapter);

        TextView headline = rootView.findViewById(R.id.empty_headline);
        TextView message = rootView.findViewById(R.id.empty_message);

        // Set before any load runs, so an empty adapter shows the empty state right away.
        headline.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        message.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        int glassesResource;
        boolean tried = this instanceof TriedFragment;

        // REGION and GRAPE have their own artwork; STYLE and any other type use the styles images.
        switch (objectType) {
            case REGION:
                glassesResource = tried ? R.drawable.regions_ratings : R.drawable.regions_preferences;
                break;
            case GRAPE:
                glassesResource = tried ? R.drawable.grapes_ratings : R.drawable.grapes_preferences;
                break;
            default:
                glassesResource = tried ? R.drawable.styles_ratings : R.drawable.styles_preferences;
                break;

        }

        // Places the image above the headline text.
        headline.setCompoundDrawablesWithIntrinsicBounds(0, glassesResource, 0, 0);

        // Each change callback repeats the same check, so insertions, removals, changes and full
        // refreshes all update the empty state.
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                headline.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                message.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                headline.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                message.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onChanged() {
                headline.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                message.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                headline.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                message.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        };

        // Registered again on every view creation and removed in onDestroyView. Without the
        // removal, the long-lived adapter would keep updating views from a destroyed layout.
        adapter.registerAdapterDataObserver(dataObserver);

        DividerDecoration itemDecoration = new DividerDecoration(getActivity());
        itemDecoration.setDivider(ContextCompat.getDrawable(getContext(),
                R.drawable.glass_backdrop_divider));

        recyclerView.addItemDecoration(itemDecoration);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The null check and reset stop a second unregister of the same observer.
        if (dataObserver != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
            dataObserver = null;
        }
        super.onDestroyView();
    }

    public boolean isPreferenceMode() {
        // Off only for AchievementsFragment; LikeFragment and DislikeFragment override this
        // directly.
        return !(this instanceof AchievementsFragment);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume queues a new ActionRunnable2 built from this fragment and the number 9.
        executor.execute(new ActionRunnable2(this, 9));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The view may not exist yet when the fragment starts, hence the null check.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }

    }

    /**
     * Receives the object type and returns the raw item list for the adapter.
     */
    public abstract ArrayList loadItems(ObjectTypeId type);

    public abstract void onDataLoaded();
}
