package banners;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.databinding.MixedCaseBannerBinderBinding;

/** Row of the mixed case banner; its views are reached through the binding. */
public final class MixedCaseBannerViewHolder extends RecyclerView.ViewHolder {
    public final MixedCaseBannerBinderBinding binding;

    public MixedCaseBannerViewHolder(MixedCaseBannerBinderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
