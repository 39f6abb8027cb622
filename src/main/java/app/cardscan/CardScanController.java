package app.cardscan;

import checkout.SearchParams;

import app.functions.ResultCallback;

/**
 * Runs the card scanner; the scanned card number reaches callback as search params.
 */
public final class CardScanController {
    public ResultCallback<SearchParams> callback;

    public CardScanController(ResultCallback<SearchParams> callback) {
        this.callback = callback;
    }
}
