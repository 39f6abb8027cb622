package app.cardscan;

import com.stripe.android.stripecardscan.cardscan.CardScanSheet;
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult;

import checkout.SearchParams;

import app.functions.ResultCallback;

/**
 * Passes the scanned card number, if any, to the controller's callback.
 */
public final class CardScanCallback implements CardScanSheet.CardScanResultCallback {
    public final CardScanController controller;

    public CardScanCallback(CardScanController cardScanController) {
        this.controller = cardScanController;
    }

    @Override
    public final void onCardScanSheetResult(CardScanSheetResult result) {
        CardScanController cardScanController = this.controller;
        ResultCallback callback = cardScanController.callback;
        SearchParams searchParams;
        // With no callback set on the controller the result is dropped. Completed passes the
        // scanned card number alone; every other result passes empty params.
        if (callback != null) {
            if (result instanceof CardScanSheetResult.Completed) {
                searchParams = new SearchParams(((CardScanSheetResult.Completed) result).getScannedCard().getPan(), null, null);
            } else {
                searchParams = new SearchParams(null, null, null);
            }
            callback.invoke(searchParams);
        }
    }
}
