package app.cardscan;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult;

import app.api2.CardScanner;
import checkout.SearchParams;
import kotlin.jvm.functions.Function1;

import app.functions.ResultCallback;

/**
 * Runs the card scanner of the billing form; the scanned card number reaches callback as search
 * params (CardScanCallback), not through an activity result.
 */
public final class CardScanController implements CardScanner {
    public ResultCallback<SearchParams> callback;

    public CardScanController(ResultCallback<SearchParams> callback) {
        this.callback = callback;
    }

    @Override
    public void initialize(Activity activity, Function1 onResult) {
        callback = onResult::invoke;
    }

    /** The scanner sheet answers through CardScanCallback; with no camera scan it reports a cancel. */
    @Override
    public void startScan(Activity activity, ActivityResultLauncher<Intent> launcher) {
        new CardScanCallback(this).onCardScanSheetResult(new CardScanSheetResult.Canceled());
    }

    /** The sheet's results come through its callback, so an activity result holds no card. */
    @Override
    public SearchParams parseResult(Intent data) {
        return null;
    }
}
