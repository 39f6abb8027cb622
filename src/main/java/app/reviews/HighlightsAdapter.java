/*
 * Lists highlight rows in a section's nested list. ValueForMoneyHelper.bind draws each row from
 * one ValueForMoneyInfo into the row's badge image, description and item views. Item storage and
 * the collapsed row count come from ItemsAdapter, so the shown count can be lower than what
 * itemCount reports here.
 */
package app.reviews;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.databinding.HighlightsItemBinding;

import java.util.List;

import app.campaign2.ValueForMoneyHelper;
import binders.BaseController;

/** The rows of the highlights tab, one highlight each. */
public final class HighlightsAdapter extends ItemsAdapter {
    public final FragmentActivity activity;

    public HighlightsAdapter(BaseController manager, FragmentActivity activity, List<ValueForMoneyHelper.ValueForMoneyInfo> highlights) {
        super(manager);
        this.activity = activity;
        this.items = highlights;
    }

    @Override
    public final int itemCount() {
        // Null items count as an empty list instead of failing; ItemsAdapter.getItemCount caps
        // this at three while the list is collapsed behind a footer.
        return items != null ? items.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new HighlightViewHolder(HighlightsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HighlightsItemBinding binding = ((HighlightViewHolder) holder).binding;
        // The cast assumes items still holds the constructor's list of ValueForMoneyInfo; setItems
        // accepts any raw List.
        ValueForMoneyHelper.bind(activity, (ValueForMoneyHelper.ValueForMoneyInfo) items.get(position),
            binding.imageViewBadge, binding.highlightDescription, binding.highlightItem);
        // The divider only separates rows.
        binding.divider.setVisibility(position == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public static final class HighlightViewHolder extends RecyclerView.ViewHolder {
        public final HighlightsItemBinding binding;

        public HighlightViewHolder(HighlightsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
