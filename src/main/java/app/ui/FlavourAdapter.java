/*
 * Drives a RecyclerView of flavour groups whose keyword rows open beneath them, plus an optional
 * header group kept under the null key whose keywords are always shown. The shared state is
 * keywordsByGroup and expandedGroups. getItemCount, getItemViewType, groupAt and keywordAt each
 * walk the map in its iteration order and add a group's keywords only when that group is the null
 * key or is listed in expandedGroups, so all four agree on which row sits at which position.
 * Clicking a group row toggles it in expandedGroups and reports the inserted or removed range.
 * Clicking a keyword row inserts its name into the review note of the listener's fragment.
 */
package app.ui;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import app.shopping.DecimalReviewFragmentListener;
import app.campaign2.MentionHelper;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;
import com.soltator.views.R;
import com.soltator.views.databinding.ItemFlavourBinding;
import com.soltator.views.databinding.ItemMostTalkedAboutHeaderBinding;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlavourAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Groups whose keyword rows are currently shown. A group is added only when it is absent, so
     * the list holds no duplicates, and membership uses equals. The null key never needs an entry
     * because every position walk treats it as always expanded.
     */
    public final ArrayList<FlavorGroup> expandedGroups = new ArrayList<>();
    /**
     * Maps each group to its keywords, with the null key holding the header's keywords. Row
     * positions follow this map's iteration order, so changing the map while attached would shift
     * every row.
     */
    public final HashMap<FlavorGroup, ArrayList<FlavorKeywordAndGroup>> keywordsByGroup;
    public final FlavourListener listener;

    /**
     * Largest keyword count across all groups, never below 1. Keyword rows divide by it to size
     * their dot.
     */
    public final int maxKeywordCount;

    /**
     * Only TYPE_HEADER gets its own holder class; group and keyword rows share FlavourViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_KEYWORD = 2;

    public FlavourAdapter(
            HashMap<FlavorGroup, ArrayList<FlavorKeywordAndGroup>> keywordsByGroup,
            FlavourListener listener
    ) {

        this.keywordsByGroup = keywordsByGroup;
        // Starts at 1 so the scale division in onBindViewHolder never divides by zero, even when
        // the map is empty or every count is zero or negative.
        int maxKeywordCount = 1;
        for (ArrayList<FlavorKeywordAndGroup> flavors : this.keywordsByGroup.values()) {
            // Takes the keyword that FlavorCountFunction ranks highest and keeps its count. Each
            // list must be non-empty: max on an empty stream gives an empty Optional, and get()
            // then throws NoSuchElementException.
            FlavorKeywordAndGroup maxKeyword =
                    flavors.stream().max(Comparator.comparingInt(new FlavorCountFunction())).get();
            maxKeywordCount = Integer.max(maxKeywordCount, maxKeyword.flavorKeyword.count);
        }
        this.maxKeywordCount = maxKeywordCount;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Every key contributes one row: a group row, or the header row for the null key.
        int startingCount = keywordsByGroup.size();
        if (keywordsByGroup.isEmpty()) {
            return startingCount;
        }

        // Example: {null: 3 keywords, A: 2, B: 4} with only A expanded gives 3 keys + 3 + 2 = 8
        // rows.
        if (keywordsByGroup.containsKey(null)) {
            startingCount += keywordsByGroup.get(null).size();
        }

        // Every entry of expandedGroups must be a key of the map; for a missing key, get returns
        // null and size() throws.
        for (FlavorGroup expandedGroup : expandedGroups) {
            startingCount += keywordsByGroup.get(expandedGroup).size();
        }
        return startingCount;
    }

    @Override
    public int getItemViewType(int position) {
        int positionEnd = 0;

        // This relies on the null key being iterated first, as HashMap does because it places the
        // null key in its first bucket. The walk below then also lands that key at position 0.
        if (position == 0 && keywordsByGroup.containsKey(null)) {
            return TYPE_HEADER;
        }

        // Walks group rows in map order, stepping past each group row and then past its keywords
        // when they are shown. In the example above (order null, A, B), position 5 first passes
        // the null group (end 4), then A's row (end 5) and A's two keywords (end 7), so 5 < 7
        // gives TYPE_KEYWORD. Position 7 hits B's row.
        for (Map.Entry<FlavorGroup, ArrayList<FlavorKeywordAndGroup>> entry : keywordsByGroup.entrySet()) {
            if (positionEnd == position) {
                return TYPE_GROUP;
            }
            positionEnd += 1;

            if (entry.getKey() == null || expandedGroups.contains(entry.getKey())) {
                positionEnd += entry.getValue().size();
                if (position < positionEnd) {
                    return TYPE_KEYWORD;
                }
            }
        }
        // Positions past the last row fall through to this value, which matches none of the three
        // types.
        return Integer.MIN_VALUE;
    }

    /**
     * Returns the key whose group row is at position. It also returns null for the header row, for
     * keyword rows and for out-of-range positions, and callers cannot tell these cases apart from
     * the return value alone.
     */
    public FlavorGroup groupAt(int position) {
        int positionEnd = 0;
        for (Map.Entry<FlavorGroup, ArrayList<FlavorKeywordAndGroup>> entry : keywordsByGroup.entrySet()) {
            if (positionEnd == position) {
                return entry.getKey();
            }
            positionEnd += 1;
            if (entry.getKey() == null || expandedGroups.contains(entry.getKey())) {
                positionEnd += entry.getValue().size();
            }
        }
        return null;
    }

    /**
     * Steps past each group row first, then indexes into the shown keyword list. In the example,
     * position 5 becomes index 5 - 5 = 0 of A's keywords. Callers pass only TYPE_KEYWORD
     * positions, because for other positions the computed index can go negative.
     */
    public FlavorKeywordAndGroup keywordAt(int position) {
        int positionEnd = 0;
        for (Map.Entry<FlavorGroup, ArrayList<FlavorKeywordAndGroup>> entry : keywordsByGroup.entrySet()) {
            positionEnd += 1;
            if (entry.getKey() == null || expandedGroups.contains(entry.getKey())) {
                if (position < positionEnd + entry.getValue().size()) {
                    return entry.getValue().get(position - positionEnd);
                }
                positionEnd += entry.getValue().size();
            }
        }
        return null;
    }

    /**
     * Sums the keywords' counts rather than counting the keywords. An absent group, or null when
     * there is no header, gives 0.
     */
    public int countOf(FlavorGroup group) {
        List<FlavorKeywordAndGroup> flavorKeywords = keywordsByGroup.get(group);
        int count = 0;
        if (flavorKeywords != null) {
            for (FlavorKeywordAndGroup flavorKeywordAndGroup : flavorKeywords) {
                count += flavorKeywordAndGroup.flavorKeyword.count;
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header text is formatted with the summed count of the null group.
        if (holder.getItemViewType() == TYPE_HEADER) {
            ((HeaderViewHolder) holder).binding.header.setText(holder.itemView.getContext().getString(R.string.most_talked_about_header, countOf(null)));
        } else if (holder.getItemViewType() == TYPE_GROUP) {
            FlavorGroup group = groupAt(position);
            // A null group means the position did not resolve to a group row, so the holder keeps
            // whatever it last showed.
            if (group == null) {
                return;
            }
            FlavourViewHolder flavourViewHolder = (FlavourViewHolder) holder;
            flavourViewHolder.binding.flavourImage.setImageResource(group.getDrawableResourceId());
            flavourViewHolder.binding.flavourImage.setScaleX(1f);
            flavourViewHolder.binding.flavourImage.setScaleY(1f);
            flavourViewHolder.binding.name.setText(group.getStringResourceId());
            flavourViewHolder.binding.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            flavourViewHolder.binding.name.setTypeface(ResourcesCompat.getFont(holder.itemView.getContext(), R.font.graphik_medium));
            flavourViewHolder.binding.count.setText(
                    android.support.v4.media.e_2.h("(")
                            .append(countOf(group))
                            .append(")")
                            .toString()
            );
            flavourViewHolder.binding.chevron.setImageResource(R.drawable.ic_chevron_right_24dp);
            // An expanded group gets -90 and a collapsed one gets 90, the same directions the
            // click animation ends on.
            flavourViewHolder.binding.chevron.setRotation(expandedGroups.contains(group) ? -90 : 90);
        } else if (holder.getItemViewType() == TYPE_KEYWORD) {
            FlavorKeywordAndGroup flavorKeywordAndGroup = keywordAt(position);
            if (flavorKeywordAndGroup == null) {
                return;
            }
            FlavourViewHolder flavourViewHolder = (FlavourViewHolder) holder;
            flavourViewHolder.binding.flavourImage.setImageResource(R.drawable.default_circle_indicator_shape);
            flavourViewHolder.binding.flavourImage.setImageTintList(
                    ContextCompat.getColorStateList(holder.itemView.getContext(), flavorKeywordAndGroup.flavorGroup.getColorResourceId())
            );
            // Maps the count linearly onto 0.25 to 1 of full size, relative to maxKeywordCount. A
            // count of 20 with a max of 80 gives 20 / 80 * 0.75 + 0.25 = 0.4375, and the top
            // keyword gets 1.
            float scale = (float) flavorKeywordAndGroup.flavorKeyword.count / maxKeywordCount * 0.75f + 0.25f;
            // Floors NaN and negative results, so no dot shrinks below a quarter of full size.
            if (Float.isNaN(scale) || scale < 0.25f) {
                scale = 0.25f;
            }
            flavourViewHolder.binding.flavourImage.setScaleX(scale);
            flavourViewHolder.binding.flavourImage.setScaleY(scale);
            flavourViewHolder.binding.name.setText(flavorKeywordAndGroup.flavorKeyword.name);
            // Three tiers: below 50 is 15sp with the regular font, 50 to 99 is 18sp medium, and
            // 100 or more is 21sp medium.
            float textSize = 15;
            if (flavorKeywordAndGroup.flavorKeyword.count >= 50) {
                if (flavorKeywordAndGroup.flavorKeyword.count < 100) {
                    textSize = 18f;
                } else {
                    textSize = 21f;
                }
            }
            flavourViewHolder.binding.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            flavourViewHolder.binding.name.setTypeface(
                    ResourcesCompat.getFont(holder.itemView.getContext(),
                            flavorKeywordAndGroup.flavorKeyword.count < 50 ? R.font.graphik_regular : R.font.graphik_medium
                    )
            );
            flavourViewHolder.binding.count.setText(
                    android.support.v4.media.e_2.h("(")
                            .append(flavorKeywordAndGroup.flavorKeyword.count)
                            .append(")")
                            .toString()
            );
            flavourViewHolder.binding.chevron.setImageResource(R.drawable.ic_plus_24dp);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the header has its own layout. Group and keyword rows share ItemFlavourBinding and
        // one click listener that branches on the holder's current type.
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(ItemMostTalkedAboutHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        FlavourViewHolder flavourViewHolder = new FlavourViewHolder(
                ItemFlavourBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        );
        flavourViewHolder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (flavourViewHolder.getItemViewType() == TYPE_GROUP) {
                    // The position is read at click time, so it reflects groups opened or closed
                    // above this row since it was bound.
                    int adapterPosition = flavourViewHolder.getBindingAdapterPosition();
                    FlavorGroup group = groupAt(adapterPosition);
                    // The keyword rows sit right below the group row, hence the range starts at
                    // adapterPosition + 1. expandedGroups changes before the notify call, so
                    // getItemCount and the position walks already match the new layout when
                    // RecyclerView queries them.
                    boolean expanded = expandedGroups.contains(group);
                    if (expanded) {
                        expandedGroups.remove(group);
                        notifyItemRangeRemoved(adapterPosition + 1, keywordsByGroup.get(group).size());
                    } else {
                        expandedGroups.add(group);
                        notifyItemRangeInserted(adapterPosition + 1, keywordsByGroup.get(group).size());
                    }
                    // setFillAfter keeps the end angle on top of the view's rotation, which is set
                    // to the collapsed 90° first. Expanding ends at 90 + 180 = 270°, the same
                    // direction as the -90° a rebind sets, and collapsing ends at 90°.
                    Animation rotate = new RotateAnimation(
                            expanded ? 180 : 0, expanded ? 0 : 180,
                            Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f
                    );
                    rotate.setDuration(250);
                    rotate.setInterpolator(new LinearInterpolator());
                    rotate.setFillAfter(true);
                    flavourViewHolder.binding.chevron.setRotation(90);
                    flavourViewHolder.binding.chevron.startAnimation(rotate);
                } else {
                    // Any non-group click is treated as a keyword row; header holders get no
                    // listener.
                    String name = keywordAt(flavourViewHolder.getBindingAdapterPosition()).flavorKeyword.name;
                    // listener must be a DecimalReviewFragmentListener, or this cast throws
                    // ClassCastException. The keyword name then goes into the fragment's review
                    // note via MentionHelper.
                    DecimalReviewFragment fragment = ((DecimalReviewFragmentListener) listener).fragment;
                    MentionHelper mentionHelper = MentionHelper.getInstance();
                    EditText noteText = fragment.binding.addReviewContainer.reviewNote;
                    mentionHelper.insertText(noteText, 520, name, true);
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_RATING_ACTION, "Type", "Flavour selected");
                }
            }
        });
        return flavourViewHolder;
    }

    /**
     * Has no methods; its instance is only used through the cast on keyword clicks.
     */
    public interface FlavourListener {
    }

    /**
     * Holds the header binding, whose text is set from countOf(null).
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final ItemMostTalkedAboutHeaderBinding binding;

        public HeaderViewHolder(ItemMostTalkedAboutHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Shared by group and keyword rows; onBindViewHolder sets image, scale, name, font, count and
     * chevron for both, so recycled rows keep no stale values.
     */
    public static final class FlavourViewHolder extends RecyclerView.ViewHolder {
        public final ItemFlavourBinding binding;

        public FlavourViewHolder(ItemFlavourBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
