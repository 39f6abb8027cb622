/*
 * Runnable that either opens the campaign screen at once or reveals the prepared campaign
 * container and makes a tap on it open that screen. Each opening builds a new intent that carries
 * the same campaign, started from the given activity.
 */
package campaigns;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;

/**
 * Shows the campaign card prepared in the container; a tap on it, or openNow, opens the campaign
 * screen (MerchandizingFlurpActivity) with the campaign.
 */
public final class ShowCampaignRunnable implements Runnable {
    public final Activity activity;
    public final ViewGroup container;
    public final MerchandizingCampaign campaign;
    public final boolean openNow;

    public ShowCampaignRunnable(Activity activity, ViewGroup container, MerchandizingCampaign campaign, boolean openNow) {
        this.activity = activity;
        this.container = container;
        this.campaign = campaign;
        this.openNow = openNow;
    }

    @Override
    public final void run() {
        // The runnable may run after the activity began finishing; then it neither shows the card
        // nor starts a screen.
        if (this.activity.isFinishing()) {
            return;
        }
        if (this.openNow) {
            open();
            return;
        }
        // The container is only made visible here; its content stays as it was prepared.
        this.container.setVisibility(View.VISIBLE);
        this.container.setOnClickListener(v -> open());
    }

    private void open() {
        Intent intent = new Intent(this.activity, MerchandizingFlurpActivity.class);
        intent.putExtra("merchandizing campaign", this.campaign);
        this.activity.startActivity(intent);
    }
}
