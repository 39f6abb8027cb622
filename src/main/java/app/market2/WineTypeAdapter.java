/*
 * Lists wine types with their share and styles each row by its ratio: a larger ratio gives bigger
 * and bolder text and a bigger bullet tinted with the type's colour. onCreateViewHolder builds the
 * ItemWineTypeBinding by hand from the inflated layout, and onBindViewHolder sets each styled
 * property on every bind, so recycled holders carry nothing over. The percentage label appears
 * only when hideRatio is false and the entry's type is INFERRED.
 */
package app.market2;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.elbevik.R;
import com.soltator.models.WineTypeRatioModel;
import com.soltator.views.Util;

import app.labelscan.WineTypeUtils;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import databinding.ItemWineTypeBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class WineTypeAdapter extends RecyclerView.Adapter{
    public final static class WineTypeViewHolder extends RecyclerView.ViewHolder {
        public final ItemWineTypeBinding binding;

        public WineTypeViewHolder(@NonNull ItemWineTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * When true, no row shows a percentage.
     */
    public boolean hideRatio;
    public final List<WineTypeRatioModel> wineTypes;

    /**
     * The given list is kept as is, not copied, so later changes show only after the caller
     * notifies the adapter.
     */
    public WineTypeAdapter(ArrayList<WineTypeRatioModel> items, boolean hideRatio) {
        this.wineTypes = items;
        this.hideRatio = hideRatio;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_type, parent, false);
        // id always holds the view being looked up, and the checks run in a fixed order and stop
        // at the first null, so the exception names the first missing view.
        int id = R.id.guideline_end;
        Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guidelineEnd != null) {
            id = R.id.guideline_start;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guidelineStart != null) {
                id = R.id.iv_bullet;
                ImageView ivBullet = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivBullet != null) {
                    id = R.id.tv_wine_percentage;
                    TextView tvWinePercentage = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvWinePercentage != null) {
                        id = R.id.tv_wine_type;
                        TextView tvWineType = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvWineType != null) {
                            ItemWineTypeBinding binding = new ItemWineTypeBinding((ConstraintLayout) view, guidelineEnd, guidelineStart, ivBullet, tvWinePercentage, tvWineType);
                            return new WineTypeViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent from item_wine_type.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final int getItemCount() {
        return wineTypes.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Text size steps with the ratio: below 0.05 is 14 sp, below 0.2 is 16 sp, below 0.35 is
        // 18 sp, and anything else 20 sp, so a ratio of 0.25 gives 18 sp.
        WineTypeRatioModel wineType = wineTypes.get(position);
        ((WineTypeViewHolder) holder).binding.tvWineType.setText(WineTypeUtils.getWineTypeName(wineType.getWineType(), holder.itemView.getResources()));
        ((WineTypeViewHolder) holder).binding.tvWineType.setTextSize(TypedValue.COMPLEX_UNIT_SP, wineType.getRatio() < 0.05f ? 14 : wineType.getRatio() < 0.2f ? 16 : wineType.getRatio() < 0.35f ? 18 : 20);
        // From a ratio of 0.2 up the text is bold, and the else branch builds a normal typeface so
        // a holder that was bold loses it. Text colour is smoke above 0.05 and smoke_light
        // otherwise. The bullet is 16 dp above 0.35, 12 dp above 0.2 and 8 dp otherwise; its
        // comparisons are strict, so exactly 0.2 gives bold 18 sp text with an 8 dp bullet.
        if(wineType.getRatio() >= 0.2f) {
            ((WineTypeViewHolder) holder).binding.tvWineType.setTypeface(((WineTypeViewHolder) holder).binding.tvWineType.getTypeface(), Typeface.BOLD);
        } else {
            ((WineTypeViewHolder) holder).binding.tvWineType.setTypeface(Typeface.create(((WineTypeViewHolder) holder).binding.tvWineType.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
        }
        ((WineTypeViewHolder) holder).binding.tvWineType.setTextColor(ContextCompat.getColor(wineType.getRatio() > 0.05f ? holder.itemView.getContext() : holder.itemView.getContext(), wineType.getRatio() > 0.05f ? R.color.smoke: R.color.smoke_light));
        ((WineTypeViewHolder) holder).binding.ivBullet.getLayoutParams().height = Util.dpToPx(holder.itemView.getContext(), wineType.getRatio() > 0.35f ? 16 : wineType.getRatio() > 0.2f ? 12 : 8);
        ((WineTypeViewHolder) holder).binding.ivBullet.getLayoutParams().width = Util.dpToPx(holder.itemView.getContext(), wineType.getRatio() > 0.35f ? 16 : wineType.getRatio() > 0.2f ? 12 : 8);

        ((WineTypeViewHolder) holder).binding.ivBullet.setBackgroundTintList(ContextCompat.getColorStateList(holder.itemView.getContext(), WineTypeUtils.getWineTypeColor(wineType.getWineType())));
        ((WineTypeViewHolder) holder).binding.ivBullet.requestLayout();

        ((WineTypeViewHolder) holder).binding.tvWinePercentage.setVisibility(View.GONE);
        // The label was hidden just above, so it shows only when this block turns it back on.
        if(!hideRatio) {
            // Matches TypeOf.INFERRED by name, ignoring case.
            if (wineType.getType().equalsIgnoreCase(TypeOf.INFERRED.name())) {
                // The "#" pattern prints no decimals and rounds half-even, so a ratio of 0.237
                // shows as 24% and 0.125 as 12%.
                DecimalFormat ratio = new DecimalFormat("#");
                ((WineTypeViewHolder) holder).binding.tvWinePercentage.setText(String.format("%s%%", ratio.format(wineType.getRatio() * 100)));
                ((WineTypeViewHolder) holder).binding.tvWinePercentage.setVisibility(View.VISIBLE);
            }
        }
    }
}
