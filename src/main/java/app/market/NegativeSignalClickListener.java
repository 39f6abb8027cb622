/*
 * A click handler that opens the negative-signal screen for one market card. It passes the card
 * model with its vintage, wine and price ids, uuid and band type as intent extras.
 */
package app.market;

import android.content.Intent;
import android.view.View;

import com.soltator.elbevik.activities.NegativeSignalActivity;
import com.soltator.elbevik.activities.SignalsActivity;

import app.market.band.SuperCardAdapter;

public final class NegativeSignalClickListener implements View.OnClickListener {
    public final String bandType;
    public final SuperCardAdapter.SuperCard superCard;
    public final long vintageId;
    public final long wineId;
    public final long priceId;
    public final SignalsActivity activity;
    public final String uuid;

    public NegativeSignalClickListener(SignalsActivity signalsActivity, SuperCardAdapter.SuperCard superCard, long vintageId, long wineId, long priceId, String uuid, String bandType) {
        activity = signalsActivity;
        this.superCard = superCard;
        this.vintageId = vintageId;
        this.wineId = wineId;
        this.priceId = priceId;
        this.uuid = uuid;
        this.bandType = bandType;
    }

    @Override
    public final void onClick(View view) {
        SignalsActivity signalsActivity = activity;
        Intent intent = new Intent(signalsActivity, NegativeSignalActivity.class);
        intent.putExtra("super_card_model", superCard);
        intent.putExtra("VINTAGE_ID", vintageId);
        intent.putExtra("wine_id", wineId);
        intent.putExtra("price_id", priceId);
        intent.putExtra("UUID", uuid);
        intent.putExtra("BAND_TYPE", bandType);
        // Started for a result with request code 9003, so SignalsActivity receives the outcome in
        // its result callback under that same code.
        signalsActivity.startActivityForResult(intent, 9003);
    }
}
