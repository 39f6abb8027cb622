package app.ui;

import java.util.List;

/**
 * Diff callback comparing two lists of onboarding items
 */
public final class ListDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {

    /** Current items */
    public final List oldItems;

    /** New items */
    public final List newItems;

    /**
     * Constructor for diff callback holding dif items
     * @param oldItems Current items
     * @param newItems New items
     */
    public ListDiffCallback(List oldItems, List newItems) {
        // Both lists are stored by reference. Every element must be an
        // OnboardingAdapter.OnboardingItem, or the casts below throw.
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    // Size of the current list
    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    // Size of the new list
    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    // Compares the selection state of both items
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Only the selected flag is compared, so items that differ in other fields still count as
        // equal here.
        return ((OnboardingAdapter.OnboardingItem) oldItems.get(oldItemPosition)).selected == ((OnboardingAdapter.OnboardingItem) newItems.get(newItemPosition)).selected;
    }

    // Compares the text resource of both items
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Resource ids are compared as ints, so two items with the same text resource match at any
        // positions.
        return ((OnboardingAdapter.OnboardingItem) oldItems.get(oldItemPosition)).textResId == ((OnboardingAdapter.OnboardingItem) newItems.get(newItemPosition)).textResId;
    }
}
