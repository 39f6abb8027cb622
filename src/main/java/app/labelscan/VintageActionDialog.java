/*
 * Bottom sheet of wine actions, built on the entries named in its arguments. newInstance always
 * creates a WineActionsFragment and stores only ids and the label flag. onCreate reloads the user
 * vintage, the vintage and the label scan from the database, falling back to the user vintage's
 * own vintage and scan when no id was given. onCreateView then wires each action to a small click
 * listener that gets this sheet and a kind number, and hides the user-only actions when there is
 * no user vintage. A hosting activity that implements Listener is picked up on attach.
 */
package app.labelscan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.winedetails.WineActionsFragment;

import org.greenrobot.eventbus.EventBus;

import app.database.DatabaseHelper;
import app.market.bands.BandClickListener;
import elbevik.ui.ActionClickListener;
import soltator.web.app.R;

/**
 * The actions sheet of a wine: price, edit, where it was scanned, add to my wines, personal note,
 * reviews, drinking window and wishlist. It works on the user's entry when there is one, else on
 * the catalogue vintage (or the label scan). The hosting screen hears of changes as a Listener.
 */
public abstract class VintageActionDialog extends BottomSheetDialogFragment {

    /** Request code of the dialogs this sheet opens for a result. */
    public static final int REQUEST_CODE = 3001;

    /** Told by the actions that change what the hosting screen shows. */
    public interface Listener {
        void loadReviews(Review review, boolean refresh, boolean hasReview, boolean scrollToReviews);

        void onVintageUpdated(UserVintage userVintage);
    }

    public EventBus eventBus;
    public Listener listener;
    public UserVintage userVintage;
    public Vintage vintage;
    public LabelScan labelScan;
    public boolean fromLabel;

    public static VintageActionDialog newInstance(Long localUserVintageId, Long vintageId, LabelScan labelScan, boolean fromLabel) {
        WineActionsFragment dialog = new WineActionsFragment();
        Bundle args = new Bundle();
        // A null id is left out of the arguments rather than stored, so onCreate can use
        // containsKey to tell a missing id from zero.
        if (localUserVintageId != null) {
            args.putLong("LOCAL_USER_VINTAGE_ID", localUserVintageId);
        }
        if (vintageId != null) {
            args.putLong("VINTAGE_ID", vintageId);
        }
        // A label scan is passed only by its local id. A scan without one is dropped, and onCreate
        // then falls back to the user vintage's scan.
        if (labelScan != null && labelScan.getLocal_id() != null) {
            args.putLong("LOCAL_LABEL_ID", labelScan.getLocal_id());
        }
        args.putBoolean("FROM_LABEL", fromLabel);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Otherwise listener is left as it was, which is null on first attach.
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the sheet has no arguments, so it has to be created through
        // newInstance or be given a bundle.
        Bundle args = requireArguments();
        if (args.containsKey("LOCAL_USER_VINTAGE_ID")) {
            // The user vintage is loaded first because the vintage and label fallbacks below read
            // it.
            userVintage = DatabaseHelper.getUserVintageDao().load(args.getLong("LOCAL_USER_VINTAGE_ID"));
        }
        // An explicit vintage id wins over the user vintage's vintage; with neither, vintage stays
        // null.
        if (args.containsKey("VINTAGE_ID")) {
            vintage = DatabaseHelper.getVintageDao().load(args.getLong("VINTAGE_ID"));
        } else if (userVintage != null) {
            vintage = userVintage.getLocal_vintage();
        }
        if (args.containsKey("LOCAL_LABEL_ID")) {
            labelScan = DatabaseHelper.getLabelScanDao().load(args.getLong("LOCAL_LABEL_ID"));
        } else if (userVintage != null) {
            labelScan = userVintage.getLabelScan();
        }
        // This reads false when the key is missing, although newInstance always writes it.
        fromLabel = args.getBoolean("FROM_LABEL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vintage_action_dialog, container, false);
        // Kind numbers belong to each listener class, so the same number in two classes picks
        // different actions.
        view.findViewById(R.id.action_add_price).setOnClickListener(new VintageActionClickListener(this, 0));
        view.findViewById(R.id.action_edit).setOnClickListener(new VintageActionClickListener(this, 1));
        view.findViewById(R.id.action_scanned_at).setOnClickListener(new ScanActionClickListener(this, 0));
        view.findViewById(R.id.action_add_wine).setOnClickListener(new ScanActionClickListener(this, 1));
        view.findViewById(R.id.action_personal_note).setOnClickListener(new VintageMenuClickListener(this, 0));
        view.findViewById(R.id.action_my_wines).setOnClickListener(new VintageMenuClickListener(this, 1));
        // The review is read only once, here, when the view is created.
        view.findViewById(R.id.action_reviews).setOnClickListener(new ReviewActionClickListener(this, userVintage != null ? userVintage.getLocal_review() : null, 0));
        view.findViewById(R.id.action_drinking_window).setOnClickListener(new ActionClickListener(this, 4));
        view.findViewById(R.id.action_wishlist).setOnClickListener(new BandClickListener(this, 11));
        // Without a user entry there is nothing of the user's own to scan, note or date.
        if (userVintage == null) {
            view.findViewById(R.id.action_scanned_at).setVisibility(View.GONE);
            view.findViewById(R.id.action_personal_note).setVisibility(View.GONE);
            view.findViewById(R.id.action_drinking_window).setVisibility(View.GONE);
        }
        return view;
    }
}
