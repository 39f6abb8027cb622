/*
 * Renders a taste summary card with two parts: structure bars, one seek bar per taste dimension
 * taken from the user's own input or from aggregated reviews, and a flavor list that shows three
 * flavors until expanded. Shared state lives in a TasteState taken from the listener's page state,
 * which is why the listener must also be an ActivityConstants. onCreateViewHolder builds the
 * flavor list and recomputes reviewCount from flavor stats. onBindViewHolder then builds the bars,
 * uses that count in the review caption and stores the bound pairs back in the state. The state's
 * set of animated positions lets each bar animate only once.
 */
package app.solbenor;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.core.content.ContextCompat;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.StructureDimension;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.views.TextUtils;

import com.soltator.activities.ActivityConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.analytics.EventTracker;

import app.listeners2.ClickDispatcher;
import app.listeners2.ConsumeTouchListener;

import app.ui.ActionClickListener;
import app.base.AdapterListener;

import click.dispatch.DispatchingClickListener;

import soltator.web.app.R;

public final class TasteCharacteristicsAdapter extends OptionalHeaderAdapter {
    /**
     * Read by FlavorAdapter.getItemCount to choose between three rows and all rows; set to false
     * when a card with more than three flavors is created.
     */
    public boolean flavorExpanded;
    public final Context context;
    /**
     * Sum of the flavor stats counts, set in onCreateViewHolder and read in onBindViewHolder as a
     * floor or a fallback for the review caption.
     */
    public int reviewCount = 0;
    /**
     * Taken from the page state, so writes here are seen by anything else that reads that page
     * state.
     */
    public TasteState state;
    public TasteSummaryListener listener;

    public interface TasteSummaryListener {
        void onEditClicked();
    }


    /**
     * structure holds the user's own input and taste holds the aggregated values. dimensionValues
     * holds earlier values used as animation start points, and animatedPositions holds the bar
     * positions already animated.
     */
    public static final class TasteState {
        public TasteCharacteristics.Structure structure;
        public TasteCharacteristics taste;
        public boolean hasUserInput = true;
        public ArrayList structurePairs;
        public List<Pair<StructureDimension, Float>> dimensionValues;
        public boolean animationEnabled;
        public HashSet animatedPositions = new HashSet<>();
    }

    /**
     * Lists one seek bar row per dimension pair, scaling each value to a progress and animating
     * each new position once.
     */
    public final class StructureAdapter extends RecyclerView.Adapter {
        /**
         * Set by the outer bind to true only when the bars come from the user's own input.
         */
        public boolean fromUserInput;
        public Context context;
        public List<Pair<StructureDimension, Float>> dimensions;

        public final class StructureViewHolder extends RecyclerView.ViewHolder {
            public static final int INITIAL_PROGRESS = 0;
            public final TextView leftLabel;
            public final TextView rightLabel;
            public final SeekBar seekBar;
            public final StructureAdapter owner = StructureAdapter.this;

            public StructureViewHolder(View itemView) {
                super(itemView);
                leftLabel = itemView.findViewById(R.id.text1);
                rightLabel = itemView.findViewById(com.facebook.R.id.text2);
                seekBar = itemView.findViewById(R.id.seek_bar);
                seekBar.setOnTouchListener(new ConsumeTouchListener(1));
                seekBar.post(new androidx.activity.b_2(this, 22));
            }
        }

        public StructureAdapter(Context context,
                                ArrayList dimensions) {
            this.context = context;
            this.dimensions = dimensions;
        }

        @Override
        public final int getItemCount() {
            List dimensions = this.dimensions;
            // A null list yields an empty bar list instead of failing.
            return dimensions != null ? dimensions.size() : 0;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            StructureViewHolder holder = (StructureViewHolder) viewHolder;
            Pair<StructureDimension,
                    Float> targetValue = this.dimensions.get(i);
            Pair<StructureDimension, Float> animationPreviousValue = null;

            // A missing previous value, whether dimensionValues is null or shorter than this
            // position, throws here and is swallowed, leaving previousValue at its default.
            try {
                animationPreviousValue = state.dimensionValues.get(i);
            } catch (Exception ignored) {

            }

            // Progress is value * 100 - 100, so 1.0 maps to 0, 2.0 to 100 and 3.0 to 200; without
            // a previous value the animation starts from 200.
            int previousValue = 200;
            int newValue = 0;

            if (animationPreviousValue != null) {
                previousValue = (int) (((Float) animationPreviousValue.second)
                        .floatValue() * 100.0f - 100.0f);
            }

            holder.leftLabel.setText((targetValue.first)
                    .getStringResourceId1());
            holder.rightLabel.setText((targetValue.first)
                    .getStringResourceId2());
            newValue = (int) (((Float) targetValue.second)
                    .floatValue() * 100.0f - 100.0f);
            // Progress is reset first so a recycled holder does not keep the previous row's bar.
            holder.seekBar.setProgress(200);

            // Positions already animated jump straight to the target, so rebinding does not replay
            // the animation.
            if (state.animatedPositions.contains(i)) {
                holder.seekBar.setProgress(newValue);
            } else {
                if (state.animationEnabled) {

                    // The position is recorded before the animation starts, so later binds take
                    // the branch above.
                    state.animatedPositions.add(i);

                    ObjectAnimator value = ObjectAnimator.ofInt(holder.seekBar,
                            "progress", new int[]{previousValue, newValue});
                    // Five milliseconds per progress step. For example, 200 to 50 is 150 steps, or
                    // 750 ms, and equal values give a zero duration.
                    value.setDuration(Math.abs(previousValue - newValue) * 5);
                    value.start();
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                                int i) {
            return new StructureViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.structure_dimension_item, viewGroup, false));
        }
    }

    /**
     * Shows one row per flavor with an icon, up to three keyword names and a phrase giving the
     * mention count; the row count depends on the outer flavorExpanded flag.
     */
    public final class FlavorAdapter extends RecyclerView.Adapter {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new FlavorViewHolder(LayoutInflater.from(context).
                    inflate(R.layout.taste_characteristic_item, viewGroup, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FlavorViewHolder flavorViewHolder = (FlavorViewHolder) holder;
            // The divider is shown on every row except the first, and it is set both ways because
            // holders are reused.
            flavorViewHolder.divider.setVisibility(View.VISIBLE);
            if (position == 0) {
                flavorViewHolder.divider.setVisibility(View.GONE);
            }

            // groupCount adds up the counts of every primary keyword, including those whose names
            // are not listed.
            int groupCount = 0;

            StringBuilder primaryKeywordBuilder = new StringBuilder("");
            Flavor flavor = this.flavors.get(position);

            if (flavor.primary_keywords != null) {
                boolean addKeyword = true;

                // Names are appended only for the first min(3, size) keywords. After the last of
                // those, addKeyword turns false, so no trailing comma is written and no further
                // names are added. With keywords a to e the text is "a, b, c", and with two
                // keywords it is "a, b".
                for (int keywordIndex = 0; keywordIndex < flavor.primary_keywords.size(); keywordIndex++) {
                    FlavorKeyword flavorKeyword = flavor.primary_keywords.get(keywordIndex);
                    groupCount += flavorKeyword.count;
                    if (addKeyword) {
                        primaryKeywordBuilder.append(flavorKeyword.name);
                        int lastValidKeywordIndex = Math.min(3, flavor.primary_keywords.size());
                        addKeyword = keywordIndex != lastValidKeywordIndex - 1;

                        if (addKeyword) {
                            primaryKeywordBuilder.append(", ");
                        }
                    }
                }
            }

            flavorViewHolder.keywords.setText("");
            // The joined text gets its first character upper-cased, so "oak, vanilla" becomes
            // "Oak, vanilla"; with no keywords the field stays empty.
            if (primaryKeywordBuilder.length() > 1) {
                String capitalizeFirstLetter = Character.toString(Character.toUpperCase(primaryKeywordBuilder.charAt(0))) + primaryKeywordBuilder.toString().substring(1);
                flavorViewHolder.keywords.setText(capitalizeFirstLetter);
            }

            // Icon and group text are cleared first, so a flavor without a group shows neither,
            // even on a reused holder.
            flavorViewHolder.icon.setImageDrawable(null);
            flavorViewHolder.group.setText((CharSequence) null);

            if (flavor.group != null) {
                flavorViewHolder.icon.setImageDrawable(VectorDrawableCompat.create(this.context.
                        getResources(), flavor.group.getDrawableResourceId(), null));

                // One mention uses the singular string, more than one uses the plural string with
                // the count, and zero leaves the text empty. In both strings the group name is
                // wrapped in colored bold HTML by styleKeyword.
                if (groupCount == 1) {
                    flavorViewHolder.group.setText(TextUtils.getFormattedText(context.getString(R.string.one_mention_of_x_notes,
                                    styleKeyword(TasteCharacteristicsAdapter.this, this.context, flavor.group.getColorResourceId(),
                                            this.context.getString(flavor.group.getStringResourceId())))));
                } else if (groupCount > 1) {
                    flavorViewHolder.group.setText(TextUtils.getFormattedText(context.getString(R.string.x_mentions_of_y_notes,
                                    groupCount, styleKeyword(TasteCharacteristicsAdapter.this, this.context, flavor.group.getColorResourceId(),
                                            this.context.getString(flavor.group.getStringResourceId())))));

                }
            }

            flavorViewHolder.itemView.setOnClickListener(new DispatchingClickListener(10, this, flavor));
        }


        public Context context;
        public List<Flavor> flavors;
        public final TasteCharacteristicsAdapter adapter = TasteCharacteristicsAdapter.this;

        public FlavorAdapter(Context context, List<Flavor> flavors) {
            this.context = context;
            this.flavors = flavors;
        }

        /**
         * When collapsed, at most three rows show: seven flavors give 3 rows until flavorExpanded
         * is set, and then 7.
         */
        @Override
        public final int getItemCount() {
            return !flavorExpanded ?
                    Math.min(3, flavors.size()) : flavors.size();
        }

        public final class FlavorViewHolder extends RecyclerView.ViewHolder {
            public final View divider;
            public final ImageView icon;
            public final TextView keywords;
            public final TextView group;

            public FlavorViewHolder(View itemView) {
                super(itemView);

                this.divider = itemView.findViewById(R.id.divider);
                this.icon = itemView.findViewById(R.id.image_view);
                this.keywords = itemView.findViewById(R.id.keywords);
                this.group = itemView.findViewById(R.id.group);
            }
        }


    }

    /**
     * Every optional part starts hidden and is shown by binding only when there is data for it.
     * The caption uses INVISIBLE rather than GONE, so it keeps its space.
     */
    public static final class TasteViewHolder extends RecyclerView.ViewHolder {
        public final TextView basedOnReviews;
        public final RecyclerView structureRecycler;
        public View editButton;
        public View actionButton;
        public final RecyclerView flavorRecycler;
        public View talkAboutView;
        public View showMoreButton;

        public TasteViewHolder(View view) {
            super(view);

            basedOnReviews = itemView.findViewById(R.id.based_on_user_reviews);
            basedOnReviews.setVisibility(View.INVISIBLE);
            structureRecycler = itemView.findViewById(R.id.recycler_view_structure);
            structureRecycler.setVisibility(View.GONE);
            structureRecycler.setNestedScrollingEnabled(false);
            editButton = itemView.findViewById(R.id.edit);
            editButton.setVisibility(View.GONE);
            actionButton = itemView.findViewById(R.id.action);
            actionButton.setVisibility(View.GONE);
            flavorRecycler = itemView.findViewById(R.id.recycler_view_flavor);
            flavorRecycler.setVisibility(View.GONE);
            flavorRecycler.setNestedScrollingEnabled(false);
            talkAboutView = itemView.findViewById(R.id.what_people_talk_about);
            talkAboutView.setVisibility(View.GONE);
            showMoreButton = itemView.findViewById(R.id.show_more);
            showMoreButton.setVisibility(View.GONE);
        }
    }


    /**
     * listener is cast to ActivityConstants here, so passing any other TasteSummaryListener fails
     * with a ClassCastException.
     */
    public TasteCharacteristicsAdapter(AdapterListener adapterConfig, Context context,
                                       TasteSummaryListener listener) {
        super(adapterConfig);

        this.context = context;
        this.listener = listener;
        this.state = ((ActivityConstants) listener).pageState.tasteState;
    }

    /**
     * Wraps keyword in a bold font tag colored with the resolved color resource. Masking with
     * 0xFFFFFF drops the alpha byte, so only the RGB part is written as hex digits.
     */
    public static String styleKeyword(TasteCharacteristicsAdapter adapter, Context context, int color, String keyword) {
        StringBuilder hexColor = android.support.v4.media.e_2.h("#");
        hexColor.append(Integer.toHexString(ContextCompat.getColor(context, color) & 0xFFFFFF));
        String formattedKeyword = "<b><font color=\"" + hexColor.toString() + "\">" + keyword + "</font></b>";
        return formattedKeyword;

    }

    /**
     * Adds a pair for each non-null dimension in the fixed order intensity, tannin, sweetness,
     * acidity, fizziness, and a null structure gives an empty list. For example, with only tannin
     * and acidity set the result is two pairs, tannin first.
     */
    public static ArrayList buildStructurePairs(TasteCharacteristics.Structure taste) {
        ArrayList structurePairs = new ArrayList<>();
        if (taste != null) {
            if (taste.intensity != null) {
                Pair<StructureDimension, Float> intensity = new Pair<>(StructureDimension.INTENSITY,
                        taste.intensity);
                structurePairs.add(intensity);
            }

            if (taste.tannin != null) {
                Pair<StructureDimension, Float> tannin = new Pair<>(StructureDimension.TANNIN,
                        taste.tannin);
                structurePairs.add(tannin);
            }

            if (taste.sweetness != null) {
                Pair<StructureDimension, Float> sweetness = new Pair<>(StructureDimension.SWEETNESS,
                        taste.sweetness);
                structurePairs.add(sweetness);
            }

            if (taste.acidity != null) {
                Pair<StructureDimension, Float> acidity = new Pair<>(StructureDimension.ACIDITY,
                        taste.acidity);
                structurePairs.add(acidity);
            }

            if (taste.fizziness != null) {
                Pair<StructureDimension, Float> fizziness = new Pair<>(StructureDimension.FIZZINESS,
                        taste.fizziness);
                structurePairs.add(fizziness);
            }
        }

        return structurePairs;
    }

    /**
     * Only ever makes an item visible; a null menu, or an id that is not in the menu, does
     * nothing.
     */
    public final void showMenuItem(int idRes, androidx.appcompat.view.menu.MenuBuilder menu) {
        if(menu != null) {
            MenuItem item = menu.findItem(idRes);
            if (item != null) {
                item.setVisible(true);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TasteViewHolder holder = (TasteViewHolder) viewHolder;

        // When user input is present the action button shows; otherwise, when an aggregated
        // structure exists, the edit button shows. With neither, both buttons keep their current
        // visibility, and state.taste must then be non-null.
        if (state.structure != null) {
            holder.editButton.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
        } else if (state.taste.structure != null) {
            holder.editButton.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.GONE);
        }

        ArrayList structurePairs = null;
        boolean showRemoveButton = true;

        // User input is used only when hasUserInput is true and a structure exists; every other
        // case falls back to the aggregated structure.
        if (state.hasUserInput && state.structure != null) {
            structurePairs = buildStructurePairs(this.state.structure);
            holder.basedOnReviews.setVisibility(View.VISIBLE);
            holder.basedOnReviews.setText(this.context.getString(R.string.based_on_your_input));
        } else {
            if (state.taste.structure != null) {
                structurePairs = buildStructurePairs(this.state.taste.structure);
                int reviewCount = 0;
                if (state.taste.structure.calculated_structure_count != null && state.taste.structure.calculated_structure_count > 0) {
                    // The caption uses the larger of the calculated count and the flavor-based
                    // reviewCount; for example, 12 and 30 give 30.
                    reviewCount = Math.max(this.state.taste.structure.calculated_structure_count.intValue(), this.reviewCount);
                    holder.basedOnReviews.setVisibility(View.VISIBLE);
                    holder.basedOnReviews.setText(this.context.getString(R.string.based_on_x_user_reviews, reviewCount));
                }
            } else if (this.reviewCount > 0) {
                holder.basedOnReviews.setVisibility(View.VISIBLE);
                holder.basedOnReviews.setText(this.context.getString(R.string.based_on_x_user_reviews, this.reviewCount));
            }
            showRemoveButton = false;
        }

        // A null or empty list leaves the bar list as it was, which is hidden on a fresh holder.
        if (structurePairs != null && !structurePairs.isEmpty()) {
            holder.structureRecycler.setVisibility(View.VISIBLE);
            // A new bar adapter is created on each bind, so the animation logic runs again against
            // the shared state.
            StructureAdapter structureAdapter = new StructureAdapter(this.context, structurePairs);
            structureAdapter.fromUserInput = showRemoveButton;
            holder.structureRecycler.setAdapter(structureAdapter);
        }

        // Stored even when null, and the same list is passed to the action button's listener
        // below.
        this.state.structurePairs = structurePairs;
        holder.editButton.setOnClickListener(new com.facebook.d_2(this, 22));
        holder.actionButton.setOnClickListener(new ClickDispatcher(8, this, structurePairs));
    }


    /**
     * The flavor list is set up once per holder here rather than in binding, so it reflects the
     * flavors present at creation time. The card's root view is also handed to the listener's
     * tasteSummaryView.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        TasteViewHolder holder = new TasteViewHolder(android.support.v4.media.d_2.h(viewGroup,
                R.layout.taste_characteristics_summary, viewGroup, false));
        ((ActivityConstants) listener).tasteSummaryView = holder.itemView;

        if (!(this.state.taste.flavor == null || this.state.taste.flavor.isEmpty())) {
            holder.flavorRecycler.setVisibility(View.VISIBLE);
            holder.talkAboutView.setVisibility(View.VISIBLE);
            List flavor = this.state.taste.flavor;
            FlavorAdapter adapter = new FlavorAdapter(this.context, flavor);
            holder.flavorRecycler.setAdapter(adapter);

            // More than three flavors collapses the list and shows the show-more button; three or
            // fewer all show, with no button.
            if (flavor.size() > 3) {
                holder.showMoreButton.setVisibility(View.VISIBLE);
                flavorExpanded = false;
                holder.showMoreButton.setOnClickListener(new ActionClickListener(2,
                        this, holder, adapter));
            }

            // Recomputed from zero over all flavors whose stats carry a count, so counts of 4,
            // missing and 9 give 13. It is left untouched when there are no flavors.
            this.reviewCount = 0;
            Iterator it = this.state.taste.flavor.iterator();
            while (it.hasNext()) {
                Flavor flavorItem = (Flavor) it.next();
                if (flavorItem.stats != null && flavorItem.stats.getCount() != null) {
                    int i = this.reviewCount;
                    this.reviewCount = flavorItem.stats.getCount().intValue() + i;
                }
            }

        }

        // A show event with the wine id is logged each time a holder is created, not on each bind.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.TASTE_SUMMARY_CARD_SHOW,
                "wine_id", ((ActivityConstants) listener).getWineId());

        return holder;
    }
}
