package app.market.band;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCases;

import java.io.IOException;
import java.util.ArrayList;

import app.base.AdapterListener;
import app.callback.LoadCallback;
import app.campaign.MixedCaseBinder;
import app.campaign.WinePreferenceQueries;
import app.campaign2.BandSource;
import app.elbevik.WineStyleModels;
import app.market.bands.BaseBandAdapter;
import app.market.context.BandContext;
import app.net.interceptors.SessionManager;
import retrofit2.Response;

/**
 * The shop's mixed-cases band: the user's mixed cases for the style they rate best, one row per
 * case. A tap on a row opens the case (MixedCaseItemClickListener). The feed places the band again
 * at its configured position once loaded is set.
 */
public final class MixedCasesSection extends BaseBandAdapter<MixedCasesSection.MixedCaseItem, MixedCaseBinder.CaseViewHolder> {
    public final FragmentActivity activity;
    /** Maps the feed's adapter positions to this band's rows. */
    public final AdapterListener positionMapper;
    /** What the cases were chosen by (the object type and its id); set by the last load. */
    public CaseFilter bandBinder = new CaseFilter(ObjectTypeId.STYLE, 0L);
    public boolean loaded;

    public MixedCasesSection(BandContext bandContext, FragmentActivity activity) {
        super(bandContext);
        this.activity = activity;
        this.positionMapper = bandContext;
    }

    @Override
    public final BandSource getBandTrackingType() {
        return BandSource.MIXED_CASES;
    }

    @Override
    public final String getBandType() {
        return "Mixed cases";
    }

    /** The object type as the band events name it. */
    public static String getTypeName(ObjectTypeId objectTypeId) {
        switch (objectTypeId) {
            case REGION:
                return "Region";
            case GRAPE:
                return "Grape";
            default:
                return "Style";
        }
    }

    /** The event key of the object's id. */
    public static String getIdKey(ObjectTypeId objectTypeId) {
        switch (objectTypeId) {
            case REGION:
                return "region_id";
            case GRAPE:
                return "grape_id";
            default:
                return "style_id";
        }
    }

    @Override
    public final void handleError(LoadCallback callback) {
        ArrayList<WineStyleModels.WineStyleEntry> styles = WinePreferenceQueries.listTopWineStyles(CoreApplication.getUserId(), true);
        Long styleId = styles.isEmpty() ? null : styles.get(0).id;
        bandBinder = new CaseFilter(ObjectTypeId.STYLE, styleId != null ? styleId : 0L);
        ArrayList<MixedCaseItem> rows = new ArrayList<>();
        try {
            Response<MixedCases> response = SessionManager.getInstance().getRestService()
                    .getUserMixedCases(CoreApplication.getUserId(), styleId, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, SessionManager.getCountryCode(), SessionManager.getStateCode())
                    .execute();
            if (response.isSuccessful() && response.body() != null && response.body().cases != null) {
                for (MixedCase mixedCase : response.body().cases) {
                    rows.add(new MixedCaseItem(mixedCase));
                }
            }
        } catch (IOException ignored) {
        }
        if (rows.isEmpty()) {
            callback.onError();
            return;
        }
        loaded = true;
        callback.onLoaded(rows);
    }

    @Override
    public final MixedCaseBinder.CaseViewHolder createViewHolder(ViewGroup parent) {
        MixedCaseBinder.CaseViewHolder holder = new MixedCaseBinder.CaseViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.market_mixed_cases, parent, false));
        holder.itemView.setOnClickListener(new MixedCaseItemClickListener(this, holder));
        return holder;
    }

    @Override
    public final void onBindViewHolder(MixedCaseBinder.CaseViewHolder holder, int position) {
        MixedCase mixedCase = getItemAt(position).mixedCase;
        MixedCaseBinder.bind(new MixedCaseBinder.MixedCaseViewHolder(holder.itemView), activity, mixedCase, null, null, null, true, null);
        trackBandShown(safeGetCount());
    }

    /** One row: a mixed case. */
    public static final class MixedCaseItem {
        public final MixedCase mixedCase;

        public MixedCaseItem(MixedCase mixedCase) {
            this.mixedCase = mixedCase;
        }
    }

    /** The object a band's cases were chosen by. */
    public static final class CaseFilter {
        public final ObjectTypeId objectTypeId;
        public final long objectId;

        public CaseFilter(ObjectTypeId objectTypeId, long objectId) {
            this.objectTypeId = objectTypeId;
            this.objectId = objectId;
        }
    }
}
