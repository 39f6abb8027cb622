package app.labelscan;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.databinding.RatingBreakdownBinding;

/** The rating header of the reviews list: the average and the breakdown of ratings by stars. */
public final class RatingBreakdownViewHolder extends RecyclerView.ViewHolder {
    public final RatingBreakdownBinding binding;

    public RatingBreakdownViewHolder(RatingBreakdownBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
