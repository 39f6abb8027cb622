/*
 * Runs the club signup landing screen. onCreate binds the layout, then takes the club id from a
 * deep-link path or from the "wine_club_id" extra, and finishes if neither gives one. With an id
 * it observes a view model, wires the two buttons, starts a looping background video once the
 * TextureView's surface exists, and records a show event and the landing time. The learn-more
 * button and the "show_usp_campaign" extra both lead to openPresentation, and an OK result from
 * that screen opens the preview in onActivityResult. The MediaPlayer is created in the surface
 * callback and shared with onPause, onResume and onDestroy, which pause, restart and release it.
 */
package com.soltator.elbevik.activities;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.EventTracker;
import androidx.viewbinding.ViewBindings;
import cache.UrlResolver;
import app.checkout3.IxdaTixViews;
import databinding.WineClubMainBinding;
import app.shopping.MediaPlayerPreparedListener;
import app.net.interceptors.SessionManager;
import app.campaign2.ViewModelHelper;
import app.ixdatix.IxdaTixViewModel;
import app.market.ClickDispatcher;

import com.soltator.SingleClickListener;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.AcquisitionSource;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.elbevik.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IxdaTixMainActivity extends BaseActivity {
    public static final int zero = 0;

    /** The video surface's listener; the prepared video is fitted to this activity's view. */
    public abstract static class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
        public final IxdaTixMainActivity activity;

        public VideoSurfaceListener(IxdaTixMainActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Assigned in onCreate before any listener or lifecycle method reads its views.
     */
    public WineClubMainBinding binding;
    /**
     * Null until the surface callback creates it and again after either release path, so every
     * user checks for null first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Created in the surface callback; onDestroy shuts down whichever instance was created last.
     */
    public UrlResolver videoCache;
    public long ixdaTixId;
    /**
     * When non-null, openPresentation sends this instead of the intent's "wine_club" extra.
     */
    public IxdaTix ixdaTix;

    /**
     * Fallback used when a deep link cannot be turned into a club id; it starts MainActivity by
     * class name with the "show_tab" extra set to 4.
     */
    public final void openMainTab() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.soltator.activities.MainActivity");
        intent.putExtra("show_tab", 4);
        startActivity(intent);
    }

    public final void openPresentation() {
        // With neither a loaded club nor a "wine_club" extra there is nothing to present, so the
        // call does nothing.
        if (ixdaTix == null && !getIntent().hasExtra("wine_club")) {
            return;
        }

        Intent intent = new Intent(this, IxdaTixPresentationActivity.class);
        intent.putExtra("wine_club_id", ixdaTixId);
        // When ixdaTix is null, the guard above ensures the "wine_club" key exists, so the club is
        // read from the launching intent.
        intent.putExtra("wine_club", ixdaTix == null ? (IxdaTix) getIntent().getExtras().getSerializable("wine_club") : ixdaTix);
        // 9753 is the request code that onActivityResult matches to recognise this screen's
        // result.
        startActivityForResult(intent, 9753);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result moves on to the preview and closes this screen. Any other result
        // closes it only when "show_usp_campaign" made onCreate jump straight to the presentation.
        if (requestCode == 9753 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, IxdaTixPreviewActivity.class);
            intent.putExtra("wine_club_id", ixdaTixId);
            startActivity(intent);
            supportFinishAfterTransition();
        } else if (getIntent().getBooleanExtra("show_usp_campaign", false)) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_wine_club_main, null, false);
        // The id of the first required view that is missing ends up in the exception
        WineClubMainBinding viewBinding = null;
        int missingId = R.id.background;
        // A labeled block lets any failed lookup skip the binding constructor and leave
        // viewBinding null. The background and logo views are required to exist but are not passed
        // to the binding.
        lookup:
        {
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.delivery_and_skip_text;
            TextView deliveryAndSkipText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (deliveryAndSkipText == null) {
                break lookup;
            }
            missingId = R.id.discount_text;
            TextView discountText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (discountText == null) {
                break lookup;
            }
            missingId = R.id.join_the_club;
            Button joinTheClub = (Button) ViewBindings.findChildViewById(view, missingId);
            if (joinTheClub == null) {
                break lookup;
            }
            missingId = R.id.learn_more;
            Button learnMore = (Button) ViewBindings.findChildViewById(view, missingId);
            if (learnMore == null) {
                break lookup;
            }
            missingId = R.id.logo;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.shipping_included_text;
            TextView shippingIncludedText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (shippingIncludedText == null) {
                break lookup;
            }
            missingId = R.id.video;
            TextureView video = (TextureView) ViewBindings.findChildViewById(view, missingId);
            if (video == null) {
                break lookup;
            }
            viewBinding = new WineClubMainBinding((ConstraintLayout) view, deliveryAndSkipText, discountText, joinTheClub, learnMore, shippingIncludedText, video);
        }
        if (viewBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        binding = viewBinding;
        setContentView(view);

        // Lets the layout draw under the status bar; FLAG_LAYOUT_NO_LIMITS is added later once a
        // club id is known.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // A deep link is handled before the extra check, and a valid id is written into the intent
        // as "wine_club_id" so both launch paths meet at the check below. For example,
        // /wine_club/42/signup gives group "42" and the extra 42L. Because (.*) is greedy,
        // /wine_club/a/b/signup gives "a/b", which fails isDigitsOnly.
        Uri data = getIntent().getData();
        if (data != null) {
            // Expects a deep link path like /wine_club/{id}/signup
            Matcher matcher = Pattern.compile("\\/wine_club\\/(.*)\\/signup").matcher(data.getPath());
            // Execution still continues after this branch, so the extra check below runs as well.
            if (!matcher.matches()) {
                supportFinishAfterTransition();
                openMainTab();
            } else {
                String ixdaTixIdString = matcher.group(1);
                // isDigitsOnly accepts any length, so a digit string above Long.MAX_VALUE is
                // handled like an invalid link.
                if (!TextUtils.isEmpty(ixdaTixIdString) && TextUtils.isDigitsOnly(ixdaTixIdString)) {
                    // The acquisition source is stored in a static on IxdaTixViews, and only when
                    // the id is usable.
                    IxdaTixViews.acquisitionSource = AcquisitionSource.getEnum(data.getQueryParameter("acquisition_source"));
                    try {
                        getIntent().putExtra("wine_club_id", Long.parseLong(ixdaTixIdString));
                    } catch (NumberFormatException e) {
                        // The extra stays unset, so the check below also reaches
                        // supportFinishAfterTransition.
                        supportFinishAfterTransition();
                        openMainTab();
                    }
                } else {
                    supportFinishAfterTransition();
                    openMainTab();
                }
            }
        }

        if (getIntent() == null || !getIntent().hasExtra("wine_club_id")) {
            supportFinishAfterTransition();
        } else {
            // The default 0 is never used because hasExtra was just checked.
            ixdaTixId = getIntent().getLongExtra("wine_club_id", 0L);

            ViewModelHelper.getInstance();
            IxdaTixViewModel viewModel = new ViewModelProvider(this).get(IxdaTixViewModel.class);
            viewModel.clubs.observe(this, new com.stripe.android.a_2(this, 18));
            viewModel.subscribed.observe(this, new com.stripe.android.payments.paymentlauncher.a_2(this, 17));

            // Opening the presentation at once means onActivityResult later closes this screen,
            // whatever the result.
            if (getIntent().getBooleanExtra("show_usp_campaign", false)) {
                openPresentation();
            }

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            binding.learnMore.setOnClickListener(new SingleClickListener() {
                @Override
                public final void onSingleClick(View v) {
                    openPresentation();
                    // This event is sent even when openPresentation returned early without
                    // starting the screen.
                    analytics.trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION,
                            "Club ID", ixdaTixId,
                            "Type", "Signup",
                            "Page", "Main page",
                            "Action", "Next USP");
                }
            });

            // The button text is set in code here and replaces whatever the layout defines.
            binding.joinTheClub.setText(R.string.see_your_first_box);

            binding.joinTheClub.setOnClickListener(new ClickDispatcher(this, 0));

            binding.video.setSurfaceTextureListener(new VideoSurfaceListener(this) {
                @Override
                public final void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
                    try {
                        // Each time the surface becomes available, a new resolver and a new player
                        // are created and stored in the shared fields.
                        videoCache = new UrlResolver(getBaseContext());

                        // The player is given the URL the resolver returns, not the remote address
                        // directly.
                        String videoUrl = videoCache.getProxyUrl("https://media.wineshop.example/misc/club/signup/vwc_edit4.mp4");

                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(getBaseContext(), Uri.parse(videoUrl));
                        mediaPlayer.setSurface(new Surface(surface));
                        mediaPlayer.setLooping(true);
                        // MediaPlayer posts its prepared callback to the looper of the thread that
                        // created it, so the listener set on the next line is in place before it
                        // can run.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayerPreparedListener(this, 1));
                    } catch (Exception e) {
                        Log.e("IxdaTixMainActivity", "Exception", e);
                    }
                }

                @Override
                public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // The player stops rendering here, and returning true lets the TextureView
                    // release the SurfaceTexture.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    return true;
                }

                @Override
                public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });

            // Sent once per onCreate that finds a club id, together with the session's country
            // code.
            analytics.trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_SHOW,
                            "Country", SessionManager.getCountryCode(),
                            "Club ID", ixdaTixId,
                            "Type", "Signup",
                            "Page", "Main page");
            // Store the time the user landed on the wine club page
            preferences.edit().putLong("WINE_CLUB_LANDED", System.currentTimeMillis()).apply();
        }
    }

    @Override
    public final void onDestroy() {
        // Either field can still be null if the surface never became available before the screen
        // was destroyed.
        if (videoCache != null) {
            videoCache.shutdown();
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Keeps the looping video from playing while the screen is not in the foreground.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Resumes the video on return; on the first resume the surface has not yet created a
        // player, so nothing happens.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
