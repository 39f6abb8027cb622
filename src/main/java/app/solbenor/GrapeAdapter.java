/*
 * Lists a wine's grapes as rows inside the grape section. Each row shows the grape's name and,
 * when enabled and known, a percentage; grapes with detailed info also get a tap listener. The
 * owning section sets grapes, showPercentages and percentages before asking for an update. With no
 * grapes, the adapter reports a single row that shows a placeholder instead.
 */
package app.solbenor;
import androidx.collection.LongSparseArray;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import binders.BaseController;
import binders.BaseDataBinder;

import com.soltator.databasemanager.vivinomodels.Grape;

import java.util.List;

import soltator.web.app.R;

/** Grape rows of the {@link GrapeSection}, each with the grape's name and an optional percentage. */
public final class GrapeAdapter extends BaseDataBinder {

    /**
     * Null or empty makes getItemCount return 1, and that single row shows the no-grapes layout.
     */
    public List<Grape> grapes;
    public boolean showPercentages;
    /**
     * Keyed by grape id and read only when showPercentages is true, because the && check
     * short-circuits.
     */
    public LongSparseArray<Integer> percentages;
    public final FragmentActivity activity;

    public GrapeAdapter(BaseController controller, FragmentActivity activity) {
        super(controller);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GrapeItemHolder grapeHolder = (GrapeItemHolder) holder;
        // Clears any listener left on the reused holder from an earlier bind, including in the
        // placeholder case.
        grapeHolder.itemView.setOnClickListener((View.OnClickListener) null);

        // Without grapes, a single row shows the no-grapes layout.
        if (grapes == null || grapes.isEmpty()) {
            grapeHolder.grapesLayout.setVisibility(View.GONE);
            grapeHolder.noGrapesLayout.setVisibility(View.VISIBLE);
            return;
        }

        grapeHolder.noGrapesLayout.setVisibility(View.GONE);
        grapeHolder.grapesLayout.setVisibility(View.VISIBLE);
        grapeHolder.percentageText.setVisibility(View.GONE);

        final Grape grape = grapes.get(position);
        if (grape != null) {
            grapeHolder.nameText.setText(grape.getName());
            // Grapes with detailed info get the smoke color and a click listener; all others get
            // the backdrop color and no listener.
            if (grape.getHas_detailed_info()) {
                grapeHolder.nameText.setTextColor(grapeHolder.itemView.getResources().getColor(R.color.smoke));
                grapeHolder.itemView.setOnClickListener(new com.stripe.android.view.a_2(12, grapeHolder, grape));
            } else {
                grapeHolder.nameText.setTextColor(grapeHolder.itemView.getResources().getColor(R.color.smoke_backdrop));
                grapeHolder.itemView.setOnClickListener((View.OnClickListener) null);
            }
            // A missing or zero percentage keeps the text hidden, so a stored 0 behaves the same
            // as a grape with no entry.
            if (showPercentages && percentages.get(grape.getId(), null) != null && percentages.get(grape.getId().longValue(), null).intValue() != 0) {
                grapeHolder.percentageText.setVisibility(View.VISIBLE);
                grapeHolder.percentageText.setText(activity.getString(R.string.x_percent, percentages.get(grape.getId().longValue(), null)));
            }
        }
        // Only the first row hides its divider; the placeholder path returns before reaching this
        // line.
        grapeHolder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        if (grapes == null || grapes.isEmpty()) {
            // This single row is the placeholder.
            return 1;
        }
        return grapes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new GrapeItemHolder(android.support.v4.media.d_2.h(parent, R.layout.grapes_textview, parent, false));
    }

    /** A single grape row: either a grape (name + optional %) or the "no grapes" placeholder. */
    public static final class GrapeItemHolder extends RecyclerView.ViewHolder {
        public final View grapesLayout;
        public final View noGrapesLayout;
        public final TextView nameText;
        public final TextView percentageText;
        public final View divider;

        public GrapeItemHolder(View view) {
            super(view);
            grapesLayout = view.findViewById(R.id.grapes_layout);
            noGrapesLayout = view.findViewById(R.id.no_grapes_layout);
            nameText = view.findViewById(R.id.grapName_text);
            percentageText = view.findViewById(R.id.percentage);
            divider = view.findViewById(R.id.divider);
        }
    }
}
