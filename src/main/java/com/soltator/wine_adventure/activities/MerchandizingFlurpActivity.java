/*
 * Presents a merchandizing campaign passed in the intent: its headline, its action button text
 * and, when given, a mobile image loaded with Picasso, over an optional static backdrop bitmap.
 * The app bar starts collapsed. hideFlurp is called with different flag pairs on creation and on
 * Back; it detaches the app bar offset listener and posts an ExpandAppBarRunnable after the medium
 * animation time. Show and close events go to analytics with the campaign ID, and result code 667
 * from a child screen finishes this one with RESULT_OK.
 */
package com.soltator.wine_adventure.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.text.TextUtils;

import app.market.band.BandClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.views.Util;
import com.soltator.views.databinding.ActivityMerchandizingFlurpBinding;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import app.adventure.CollapseOffsetListener;
import app.adventure.ExpandAppBarRunnable;

import app.market.ClickDispatcher;

import analytics.Analytics;
import app.analytics.EventTracker;

public class MerchandizingFlurpActivity extends BaseActivity {
    public static Bitmap backgroundBitmap;
    /**
     * Created in onCreate with a 100dp threshold in pixels; hideFlurp removes it from the app bar.
     */
    public CollapseOffsetListener appBarOffsetListener;
    public ActivityMerchandizingFlurpBinding binding;
    public MerchandizingCampaign campaign;

    /**
     * The removal is skipped while the listener has not been created. The runnable is delayed by
     * the platform's medium animation duration.
     */
    public final void hideFlurp(boolean z, boolean z2) {
        AppBarLayout appBarLayout = this.binding.appBar;
        CollapseOffsetListener collapseOffsetListener = this.appBarOffsetListener;
        if (collapseOffsetListener != null) {
            appBarLayout.removeOnOffsetChangedListener(collapseOffsetListener);
        }
        this.binding.nestedScrollView.postDelayed(new ExpandAppBarRunnable(this, z, z2),
                getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i != 667) {
            return;
        }
        setResult(-1);
        supportFinishAfterTransition();
    }

    @Override
    public final void onBackPressed() {
        // Back does not call super; it runs hideFlurp with the flags reversed from the call in
        // onCreate.
        hideFlurp(false, true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityMerchandizingFlurpBinding inflate = ActivityMerchandizingFlurpBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        // The content draws under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        int dpToPx = Util.dpToPx(this, 100.0f);
        this.appBarOffsetListener = new CollapseOffsetListener(this, dpToPx);
        // The app bar starts collapsed.
        this.binding.appBar.setExpanded(false);
        MerchandizingCampaign merchandizingCampaign =
                (MerchandizingCampaign) getIntent().getSerializableExtra("merchandizing campaign");
        this.campaign = merchandizingCampaign;
        getIntent().getBooleanExtra("ARG_FAB", false);
        // Without a campaign, the screen finishes at once with result -1 (RESULT_OK).
        if (merchandizingCampaign == null) {
            CoreApplication coreApplication = CoreApplication.instance;
            setResult(-1);
            supportFinishAfterTransition();
            return;
        }
        this.binding.subheader.setText(merchandizingCampaign.headline);
        this.binding.go.setText(this.campaign.actionButton);
        this.binding.go.setOnClickListener(new BandClickListener(this, 9));
        MerchandizingCampaign.Image image = this.campaign.image;
        // Only a non-empty mobile URL is loaded. noFade shows the image without Picasso's fade-in,
        // and centerCrop fills the view and crops the overflow.
        if (image != null && !TextUtils.isEmpty(image.mobile)) {
            RequestCreator load = Picasso.get().load(this.campaign.image.mobile);
            load.noFade();
            load.centerCrop();
            load.into(this.binding.contentContainerBackgroundImage, null);
        }
        // Reuses the static bitmap as the backdrop; onDestroy recycles it.
        if (backgroundBitmap != null) {
            this.binding.staticPage.setBackground(
                    new BitmapDrawable(getResources(), backgroundBitmap));
        }
        hideFlurp(true, false);
        this.binding.staticPage.setOnClickListener(new ClickDispatcher(this, 18));
        Analytics.trackEvent(EventTracker.EventName.WINE_MERCHANDIZING_FLURP_SHOW,
                "campaign_id", this.campaign.config.campaignId);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Bitmap bitmap = backgroundBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            backgroundBitmap = null;
        }
        MerchandizingCampaign merchandizingCampaign = this.campaign;
        // The close event is sent only when a campaign was read, so an early exit in onCreate
        // sends none.
        if (merchandizingCampaign != null) {
            Analytics.trackEvent(EventTracker.EventName.WINE_MERCHANDIZING_FLURP_CLOSE,
                    "campaign_id", merchandizingCampaign.config.campaignId);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Zero resource IDs turn off the transition animations.
        overridePendingTransition(0, 0);
    }
}
