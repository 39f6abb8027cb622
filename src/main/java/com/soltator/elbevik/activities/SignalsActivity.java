/*
 * Shows one vintage with positive and negative signal buttons, animating in with shape transitions
 * once the bottle or label image has settled. Intent extras supply the card, vintage, wine and
 * price ids, a UUID token and the band type; missing extras or a missing VINTAGE_ID close the
 * screen at once. The image comes from the card's large bottle image when present, else the stored
 * vintage's bottle image, else its label. The two buttons hand the same ids to their click
 * listeners, and a vintage-details request is sent whose result VintageDetailsCallback saves.
 */
package com.soltator.elbevik.activities;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.market.band.SuperCardAdapter.SuperCard;

import app.campaign2.VintageImageUtils;

import app.database.DatabaseHelper;

import app.market.NegativeSignalClickListener;
import app.market.SignalClickListener;

import app.net.interceptors.SessionManager;

import transitions.ShapeTransition;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.elbevik.R;
import com.soltator.retrofit.TopListInclude;
import com.soltator.views.PicassoHelper;
public class SignalsActivity extends BaseActivity {

    public static final int NO_VALUE = 0;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signals);
        ImageView bottle = (ImageView) findViewById(R.id.perfect_bottle);
        ImageView bottleLabel = (ImageView) findViewById(R.id.label_image);
        View positiveView = findViewById(R.id.positive);
        View negativeView = findViewById(R.id.negative);

        // The close icon replaces the up arrow; its home click is handled in
        // onOptionsItemSelected.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_smoke_24dp);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            supportFinishAfterTransition();
            return;
        }

        SuperCard superCard = (SuperCard) bundle.getSerializable("super_card_model");

        // -1 marks an absent id; only VINTAGE_ID is checked, so wine_id and price_id may stay -1
        // and are passed on to the listeners as is.
        long vintageId = bundle.getLong("VINTAGE_ID", -1L);
        long wineId = bundle.getLong("wine_id", -1L);
        long priceId = bundle.getLong("price_id", -1L);
        String token = bundle.getString("UUID", null);
        String bandType = bundle.getString("BAND_TYPE", null);
        if (vintageId == -1L) {
            supportFinishAfterTransition();
            return;
        }
        // Only read by the image fallbacks, so when the card carries a large bottle image this row
        // is not used for the image.
        final Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
        TransitionSet enterTransition = new TransitionSet();
        // The 400 ms duration on the set applies to every child; the negative button starts 200 ms
        // and the positive 400 ms after the centre circle, giving a staggered entry while the
        // message fades in.
        enterTransition.setDuration(400L);
        Transition centerTransition = new ShapeTransition();
        centerTransition.addTarget(R.id.center_circle);
        centerTransition.setInterpolator(new AnticipateOvershootInterpolator());
        enterTransition.addTransition(centerTransition);

        Transition noTransition = new ShapeTransition();
        noTransition.addTarget(R.id.negative);
        noTransition.setStartDelay(200L);
        noTransition.setInterpolator(new OvershootInterpolator());
        enterTransition.addTransition(noTransition);
        Transition yesTransition = new ShapeTransition();
        yesTransition.addTarget(R.id.positive);
        yesTransition.setStartDelay(400L);
        yesTransition.setInterpolator(new OvershootInterpolator());
        enterTransition.addTransition(yesTransition);
        Transition message = new Fade();
        message.addTarget(R.id.message);
        enterTransition.addTransition(message);
        getWindow().setEnterTransition(enterTransition);

        // On return the centre circle runs a ShapeTransition with an accelerating interpolator,
        // the message fades out and both buttons explode away.
        TransitionSet returnTransition = new TransitionSet();
        Transition returnShapeTransition = new ShapeTransition(0);
        returnShapeTransition.addTarget(R.id.center_circle);
        returnShapeTransition.setInterpolator(new AccelerateInterpolator());
        returnTransition.addTransition(returnShapeTransition);
        Transition fadeTransition = new Fade(Fade.OUT);
        fadeTransition.addTarget(R.id.message);
        returnTransition.addTransition(fadeTransition);
        Transition explode = new Explode();
        explode.addTarget(R.id.positive);
        explode.addTarget(R.id.negative);
        returnTransition.addTransition(explode);
        getWindow().setReturnTransition(returnTransition);

        // The enter animation waits for the image; every branch below calls
        // startPostponedEnterTransition on success, on error or when there is no image, so the
        // screen never stays waiting.
        supportPostponeEnterTransition();
        Uri imageUrl;
        // Any missing link in the card's image chain falls back to the stored vintage's bottle
        // image.
        if (superCard == null || superCard.vintage == null || superCard.vintage.image == null || superCard.vintage.image.variations == null || superCard.vintage.image.variations.bottle_large == null) {
            imageUrl = VintageImageUtils.getBottleImageUri(vintage);
        } else {
            imageUrl = superCard.vintage.image.variations.bottle_large;
        }

        if (imageUrl != null) {
            RequestCreator request = Picasso.get().load(imageUrl);
            // No fade, so the loaded bottle is in place when the enter animation starts.
            request.noFade();
            request.fit();
            request.centerInside();
            request.into(bottle, new Callback() {
                @Override public void onSuccess() {
                    startPostponedEnterTransition();
                }

                @Override public void onError(Exception e) {
                    startPostponedEnterTransition();
                }
            });
        } else {
            Uri labelUrl = VintageImageUtils.getLabelImageUri(vintage);
            if (labelUrl != null) {
                // The label replaces the bottle view, with a placeholder shown while loading and
                // on error, cropped to fill and given a white border.
                bottle.setVisibility(View.GONE);
                bottleLabel.setVisibility(View.VISIBLE);
                RequestCreator request = Picasso.get().load(labelUrl);
                request.placeholder(R.drawable.thumbnail_placeholder);
                request.noFade();
                request.error(R.drawable.thumbnail_placeholder);
                request.fit();
                request.centerCrop();
                request.transform(PicassoHelper.whiteBorderTransformation);
                request.into(bottleLabel, new Callback() {
                    @Override public void onSuccess() {
                        startPostponedEnterTransition();
                    }

                    @Override public void onError(Exception e) {
                        startPostponedEnterTransition();
                    }
                });
            } else {
                startPostponedEnterTransition();
            }
        }

        // superCard may be null here; both listeners receive it along with the ids read above.
        negativeView.setOnClickListener(new NegativeSignalClickListener(this, superCard, vintageId, wineId, priceId, token, bandType));
        positiveView.setOnClickListener(new SignalClickListener(this, bandType, superCard, priceId, wineId, token));

        // Uses the card's vintage id when the card carries a vintage, else VINTAGE_ID; the
        // pref_key_state preference may be null and is passed as is.
        SessionManager.getInstance().getRestService().getVintageDetails(String.valueOf(superCard != null && superCard.vintage != null ? superCard.vintage.getId() : vintageId), true, TopListInclude.reference, true, null, null, CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null)).enqueue(new VintageDetailsCallback());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closing on home still falls through to the base handler for its return value.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9003 with RESULT_OK closes this screen; every other result goes to the
        // base class.
        if (requestCode == 9003 && resultCode == RESULT_OK) {
            supportFinishAfterTransition();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
