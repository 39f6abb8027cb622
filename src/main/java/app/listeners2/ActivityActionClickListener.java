/*
 * One click listener serves two actions on the same activity, and the integer given to the
 * constructor picks which one runs. Mode 0 hides the flurp view, queues two follow-up tasks on the
 * activity's handler, and records an analytics event about the first adventure challenge. Any
 * other mode starts the exit animation. When a label image exists, it also gathers price, vintage,
 * scan, review and comment data from the activity into a ShareableVintage and opens the image
 * viewer with it.
 */
package app.listeners2;

import android.net.Uri;
import android.view.View;

import app.analytics.EventTracker;
import app.campaign2.BandSource;
import app.campaign2.UserVintageUtils;

import com.soltator.activities.ActivityConstants;
import com.soltator.activities.ShowImageActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.views.ViewUtils;


public final class ActivityActionClickListener implements View.OnClickListener {
    
    /**
     * Only 0 is special; every other value runs the default branch.
     */
    public final int modeOrOp;
    public final ActivityConstants activity;
    
    public ActivityActionClickListener(ActivityConstants activity, int mode) {
        this.modeOrOp = mode;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        switch (this.modeOrOp) {
            case 0:
                ActivityConstants bf = this.activity;
                // The view is hidden first so the delayed tasks below run after the hide has
                // started.
                bf.adventureBinding.flurpView.hide(true);

                // The delays are 201 and 202 ms on the same handler, so the ActivityRunnable with
                // op 1 runs just before the DelayedAction.
                bf.handler.postDelayed(new ActivityRunnable(bf, 1), 201L);
                bf.handler.postDelayed(
                    new DelayedAction(
                        0,
                        bf,
                        true
                    ),
                    202
                );
                
                // get(0) requires at least one adventure challenge; an empty list throws here. The
                // event also sends the challenge count as total.
                bf.tracker
                    .trackEvent(
                        EventTracker.EventName.APP_FLURP_ACTION,
                        "action",
                        "baby_flurp",
                        "adventure_id",
                        bf
                            .adventureChallenges
                            .get(0)
                            .first
                            .adventure
                            .id,
                        "challenge_id",
                        bf
                            .adventureChallenges
                            .get(0)
                            .second
                            .id,
                        "total",
                        bf.adventureChallenges.size()
                    );
                break;
            default:
                bf = this.activity;
                // The exit animation uses the platform's medium animation time and starts whether
                // or not an image is shown.
                bf.startExitAnimation(
                    bf.getResources().getInteger(android.R.integer.config_mediumAnimTime)
                );
                if (bf.labelImageUri != null) {
                    Long selectedWineName = null;
                    // The id is taken only when the selection has both parts and its second part
                    // is non-empty; otherwise it stays null.
                    if (
                        bf.wineSelection != null
                        && bf.wineSelection.first != null
                        && bf.wineSelection.second != null
                        && bf.wineSelection.second.size() > 0
                    ) {
                        selectedWineName = bf.wineSelection.first.getId();
                    }
                    
                    String imageUri = null;
                    Uri i = null;
                    // The Uri is assigned inside the condition, so imageUri stays null when there
                    // is no user vintage or the utility returns no Uri.
                    if (bf.userVintage != null && (i = UserVintageUtils.getImageUri(bf.userVintage)) != null) {
                        imageUri = i.toString();
                    }
                    
                    PriceAvailabilityBackend priceAvailabilityBackend = null;
                    if (bf.pricesAndAvailability != null) {
                        priceAvailabilityBackend = bf.pricesAndAvailability.availability;
                    }
                    
                    Long shippingVintageWineId = bf.vintageId;
                    Long merchantId = null;
                    // This value comes from the user vintage's local id even though the variable
                    // is named merchantId.
                    if (bf.userVintage != null) {
                        merchantId = bf.userVintage.getLocal_id();
                    }
                    
                    CheckoutPriceBackend locationPrice = bf.checkoutInfo;
                    Long labelScanLocalId = null;
                    // The user vintage's label scan takes precedence, and bf.labelScan is used
                    // only when there is no user vintage. When a user vintage is set, its label
                    // scan must be non-null.
                    if (bf.userVintage != null) {
                        labelScanLocalId = bf.userVintage.getLabelScan().getLocal_id();
                    } else if (bf.labelScan != null) {
                        labelScanLocalId = bf.labelScan.getLocal_id();
                    }
                    
                    Long reviewLocalId = null;
                    // Unlike the label scan, the code falls back to bf.review even when a user
                    // vintage exists but has no local review.
                    if (bf.userVintage != null && bf.userVintage.getLocal_review() != null) {
                        reviewLocalId = bf.userVintage.getLocal_review().getLocal_id();
                    } else if (bf.review != null) {
                        reviewLocalId = bf.review.getLocal_id();
                    }
                    
                    String comment = bf.comment;
                    BandSource pt = bf.bandSource;
                    // The arguments are positional, so their order must match the ShareableVintage
                    // constructor. Any of them may be null.
                    ShowImageActivity.ShareableVintage shareableVintage = new ShowImageActivity
                        .ShareableVintage(
                            priceAvailabilityBackend,
                            shippingVintageWineId,
                            merchantId,
                            locationPrice,
                            selectedWineName,
                            labelScanLocalId,
                            imageUri,
                            reviewLocalId,
                            comment,
                            pt
                        );
                    
                    ViewUtils.startShowImageActivity(
                        bf,
                        bf.labelImageUri.toString(),
                        bf.imageView,
                        shareableVintage
                    );
                    // The checkout info is logged after the viewer is launched and only on this
                    // image path.
                    bf.logImageShown(bf.checkoutInfo);
                }
                
                break;
        }
    }
}
