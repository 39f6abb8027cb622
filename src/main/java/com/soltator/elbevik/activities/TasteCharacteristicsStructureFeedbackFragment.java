/*
 * Shows a bottom-sheet dialog with one seek bar per taste-structure dimension of a vintage, so the
 * user can rate or adjust those values. onCreate reads the vintage id, wine type and two optional
 * structures (the wine's and the user's) from the arguments. setupDialog builds the view, looks up
 * the user's wine style to fill the sub-heading, and picks which dimensions to show from the wine
 * type. getDimensionValue seeds each dimension. The adapter binds a shared list of DimensionValue
 * objects to the rows, and the Done button's listener gets that same list together with the loaded
 * Vintage.
 */
package com.soltator.elbevik.activities;

import static com.soltator.databasemanager.othermodels.StructureDimension.ACIDITY;
import static com.soltator.databasemanager.othermodels.StructureDimension.FIZZINESS;
import static com.soltator.databasemanager.othermodels.StructureDimension.INTENSITY;
import static com.soltator.databasemanager.othermodels.StructureDimension.SWEETNESS;
import static com.soltator.databasemanager.othermodels.StructureDimension.TANNIN;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.p_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.databasemanager.othermodels.StructureDimension;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleLevel;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.elbevik.R;

import app.database.DatabaseHelper;
import app.listeners2.MultiActionClickListener2;

import queries.QueryHelper;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class TasteCharacteristicsStructureFeedbackFragment extends BottomSheetDialogFragment {
    public Long localUserVintageId;
    public long vintageId;
    public boolean openedAfterAddingReview;
    public static final int defaultValue = 0;
    public StructureFeedbackListener structureFeedbackListener;

    public WineType wineType;
    public TasteCharacteristics.Structure tasteCharacteristicsStructure;
    public TasteCharacteristics.Structure userTasteCharacteristicsStructure;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTransparentBackground);
        // With no arguments there is no vintage id or wine type to show, so the sheet closes
        // straight away.
        if (getArguments() == null) {
            dismiss();
        } else {
            // getLong gives 0 when the key is absent, so a missing id loads nothing later and
            // vintage ends up null.
            vintageId = getArguments().getLong("VINTAGE_ID");
            // The local id is a boxed Long and is set only when the key is present, so null tells
            // "not given" apart from a real value of 0.
            if (getArguments().containsKey("LOCAL_USER_VINTAGE_ID")) {
                localUserVintageId = getArguments().getLong("LOCAL_USER_VINTAGE_ID");
            }
            openedAfterAddingReview = getArguments().getBoolean("ARG_OPENED_AFTER_ADDING_REVIEW", false);
            // Each serializable argument may be null. A null wineType makes setupDialog dismiss,
            // and null structures make getDimensionValue fall back to its defaults.
            wineType = (WineType) getArguments().getSerializable("ARG_WINE_TYPE");
            tasteCharacteristicsStructure = (TasteCharacteristics.Structure)getArguments().getSerializable("ARG_TASTE_CHARACTERISTICS_STRUCTURE");
            userTasteCharacteristicsStructure = (TasteCharacteristics.Structure)getArguments().getSerializable("ARG_USER_TASTE_CHARACTERISTICS_STRUCTURE");
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.taste_characteristics_structure_feedback, null);
        dialog.setContentView(view);

        // The bottom sheet is looked up through the decor view, so that dragging it down cannot
        // hide it. If the lookup or cast throws, the exception is swallowed and the sheet keeps
        // its default hideable behaviour.
        try {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(((View) getDialog().getWindow()
                    .getDecorView()
                    .findViewById(com.google.android.material.R.id.design_bottom_sheet)));
            bottomSheetBehavior.setHideable(false);
        } catch (Exception e) {
        }
        TextView heading = (TextView) view.findViewById(R.id.heading);
        TextView subHeadingTv = (TextView) view.findViewById(R.id.sub_heading);

        // load returns null for an unknown id, including the 0 default. The null vintage is still
        // handed to the Done listener below.
        Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);

        String wineStyleLevel = null;
        String wineStyleRegion = null;
        String wineStyleName = null;
        // The style lookup needs the whole chain: vintage, its local wine and that wine's style
        // id. If any link is null, all three style strings stay null.
        if(vintage != null && vintage.getLocal_wine() != null && vintage.getLocal_wine().getStyle_id() != null) {
            QueryBuilder<UserWineStyle> userWineStyleQueryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
            // Matches rows for the current user and the wine's style id. limit(1) makes unique()
            // return at most one row, either the first match or null.
            userWineStyleQueryBuilder.where(QueryHelper.userIdCondition(UserWineStyleDao.Properties.User_id),
                    new WhereCondition[]{UserWineStyleDao.Properties.Style_id.eq(vintage.getLocal_wine().getStyle_id())});
            userWineStyleQueryBuilder.limit(1);
            UserWineStyle userWineStyle = userWineStyleQueryBuilder.unique();

            if (userWineStyle != null) {
                WineStyleLevel wineStyleLevelObj = userWineStyle.getWineStyleLevel();
                if(wineStyleLevelObj != null) {
                    wineStyleLevel = wineStyleLevelObj.getName();
                }

                WineStyle wineStyle = userWineStyle.getWineStyle();
                if (wineStyle != null) {
                    wineStyleRegion = wineStyle.getRegional_name();
                    wineStyleName = wineStyle.getVarietal_name();
                }
            }
        }

        // After a new review, the longer sub-heading needs level, region and varietal names, and
        // otherwise only region and varietal. If a required name is missing, the sub-heading keeps
        // the text from the layout.
        if (openedAfterAddingReview) {
            heading.setText(R.string.help_us_describe_the_taste);
            if(wineStyleLevel != null && wineStyleRegion != null && wineStyleName != null) {
                subHeadingTv.setText(getString(R.string.as_an_level_of_regional_varietal_we_would_love_your_help_describing_this_wine_to_other_soltator_users, wineStyleLevel, wineStyleRegion, wineStyleName));
            }
        } else {
            heading.setText(R.string.taste_characteristics);
            if(wineStyleRegion != null && wineStyleName != null) {
                subHeadingTv.setText(getString(R.string.based_on_a_typical_regional_varietal, wineStyleRegion, wineStyleName));
            }
        }

        ArrayList<DimensionValue> dimensionValues = new ArrayList<>();
        // The wine type decides which rows appear and in what order. For example, RED gives four
        // rows (intensity, tannin, sweetness, acidity), and SPARKLING swaps sweetness for
        // fizziness.
        if(wineType != null) {
            switch (wineType) {
                case RED:
                    dimensionValues.add(new DimensionValue(INTENSITY, getDimensionValue(INTENSITY)));
                    dimensionValues.add(new DimensionValue(TANNIN, getDimensionValue(TANNIN)));
                    dimensionValues.add(new DimensionValue(SWEETNESS, getDimensionValue(SWEETNESS)));
                    dimensionValues.add(new DimensionValue(ACIDITY, getDimensionValue(ACIDITY)));
                    break;
                case WHITE:
                    dimensionValues.add(new DimensionValue(INTENSITY, getDimensionValue(INTENSITY)));
                    dimensionValues.add(new DimensionValue(SWEETNESS, getDimensionValue(SWEETNESS)));
                    dimensionValues.add(new DimensionValue(ACIDITY, getDimensionValue(ACIDITY)));
                    break;
                case ROSE:
                case DESSERT:
                case FORTIFIED:
                    dimensionValues.add(new DimensionValue(INTENSITY, getDimensionValue(INTENSITY)));
                    dimensionValues.add(new DimensionValue(SWEETNESS, getDimensionValue(SWEETNESS)));
                    dimensionValues.add(new DimensionValue(ACIDITY, getDimensionValue(ACIDITY)));
                    break;
                case SPARKLING:
                    dimensionValues.add(new DimensionValue(INTENSITY, getDimensionValue(INTENSITY)));
                    dimensionValues.add(new DimensionValue(ACIDITY, getDimensionValue(ACIDITY)));
                    dimensionValues.add(new DimensionValue(FIZZINESS, getDimensionValue(FIZZINESS)));
                    break;
            }
        }

        // A null wine type, or a type with no case above, leaves the list empty. The sheet then
        // closes before the adapter and the Done button are wired.
        if(dimensionValues.isEmpty()) {
            dismiss();
            return;
        }

        RecyclerView recyclerViewStructures = view.findViewById(R.id.recycler_view_structure);
        // The adapter keeps the same ArrayList instance that the Done listener receives below, so
        // both see the same DimensionValue objects.
        StructureFeedbackAdapter structureFeedbackAdapter = new StructureFeedbackAdapter(getContext(), dimensionValues);
        recyclerViewStructures.setAdapter(structureFeedbackAdapter);

        view.findViewById(R.id.done).setOnClickListener(new MultiActionClickListener2(2, this, dimensionValues, vintage));
    }

    // Prefers the user's value, then the wine's, else 3
    public final float getDimensionValue(StructureDimension structureDimension) {
        // Every dimension uses the same two-level fallback, and a dimension with no case here also
        // gives 3.0. For example, with no user structure and a wine acidity of 2.5, ACIDITY
        // returns 2.5.
        switch (structureDimension) {
            case INTENSITY:
                if(userTasteCharacteristicsStructure != null && userTasteCharacteristicsStructure.intensity != null) {
                    return userTasteCharacteristicsStructure.intensity;
                } else if(tasteCharacteristicsStructure != null && tasteCharacteristicsStructure.intensity != null){
                    return tasteCharacteristicsStructure.intensity;
                } else {
                    return 3.0F;
                }
            case TANNIN:
                if(userTasteCharacteristicsStructure != null && userTasteCharacteristicsStructure.tannin != null) {
                    return userTasteCharacteristicsStructure.tannin;
                } else if(tasteCharacteristicsStructure != null && tasteCharacteristicsStructure.tannin != null){
                    return tasteCharacteristicsStructure.tannin;
                } else {
                    return 3.0F;
                }
            case SWEETNESS:
                if(userTasteCharacteristicsStructure != null && userTasteCharacteristicsStructure.sweetness != null) {
                    return userTasteCharacteristicsStructure.sweetness;
                } else if(tasteCharacteristicsStructure != null && tasteCharacteristicsStructure.sweetness != null){
                    return tasteCharacteristicsStructure.sweetness;
                } else {
                    return 3.0F;
                }
            case ACIDITY:
                if(userTasteCharacteristicsStructure != null && userTasteCharacteristicsStructure.acidity != null) {
                    return userTasteCharacteristicsStructure.acidity;
                } else if(tasteCharacteristicsStructure != null && tasteCharacteristicsStructure.acidity != null){
                    return tasteCharacteristicsStructure.acidity;
                } else {
                    return 3.0F;
                }
            case FIZZINESS:
                if(userTasteCharacteristicsStructure != null && userTasteCharacteristicsStructure.fizziness != null) {
                    return userTasteCharacteristicsStructure.fizziness;
                } else if(tasteCharacteristicsStructure != null && tasteCharacteristicsStructure.fizziness != null){
                    return tasteCharacteristicsStructure.fizziness;
                } else {
                    return 3.0F;
                }
            default:
                return 3.0F;
        }
    }

    /**
     * Pairs a dimension with its current score. value is mutable, while dimension is fixed for the
     * life of the row.
     */
    public static final class DimensionValue {
        public final StructureDimension dimension;
        /**
         * Seeded from getDimensionValue. The same object is given to the row's
         * DimensionSeekListener and sits in the list the Done listener holds.
         */
        public float value;

        public DimensionValue(StructureDimension dimension, float value) {
            this.dimension = dimension;
            this.value = value;
        }
    }

    /**
     * Binds one row per DimensionValue, in list order. The list is stored by reference and not
     * copied.
     */
    public static final class StructureFeedbackAdapter extends RecyclerView.Adapter<StructureFeedbackAdapter.DimensionViewHolder> {

        public final Context context;
        public final List<DimensionValue> values;

        public StructureFeedbackAdapter(Context context, ArrayList <DimensionValue> values) {
            this.context = context;
            this.values = values;
        }

        @NonNull
        @Override
        public final DimensionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DimensionViewHolder(LayoutInflater.from(context).inflate(R.layout.structure_dimension_feedback_item, parent, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull DimensionViewHolder holder, int position) {
            DimensionValue dimensionValue = values.get(position);
            // Both texts come from string resource ids supplied by the dimension itself.
            holder.title.setText(dimensionValue.dimension.getStringResourceId1());
            holder.subtitle.setText(dimensionValue.dimension.getStringResourceId2());
            // Maps a score to seek bar progress as value*100-100. So 1.0 gives 0, 3.0 gives 200
            // and 2.5 gives 150, and the cast truncates any fraction of a step.
            holder.seekBar.setProgress((int) ((dimensionValue.value * 100) - 100));
            // A recycled holder gets a new listener on each bind, which replaces the earlier one,
            // so every row reports to its current DimensionValue.
            holder.seekBar.setOnSeekBarChangeListener(new DimensionSeekListener(dimensionValue));
        }

        @Override
        public final int getItemCount() {
            return values.size();
        }

        public final class DimensionViewHolder extends RecyclerView.ViewHolder {

            public final TextView title;
            public final TextView subtitle;
            public final SeekBar seekBar;

            public DimensionViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.text1);
                subtitle = (TextView) itemView.findViewById(R.id.text2);
                seekBar = (SeekBar) itemView.findViewById(R.id.seek_bar);

                // The runnable is queued with post instead of being run inline, so it runs later
                // on the UI thread, after construction has returned.
                seekBar.post(new p_2(this, 27));
            }
        }
    }

    public interface StructureFeedbackListener {}

}
