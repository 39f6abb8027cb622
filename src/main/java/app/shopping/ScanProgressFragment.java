/*
 * Shows a just-captured label photo and drives what happens after the user accepts it. The host
 * activity supplies the captured file and restarts capture on retake. Acceptance comes from the
 * use button or an "accepted" argument and runs submitScan. When offline, submitScan marks the
 * scan Offline and finishes. Unresolved or failed scans go to a details screen through a posted
 * ResultCallback, and other scans animate the frame and poll the upload with countdown timers. The
 * fragment is registered on EventBus only between onStart and onStop, where scan result events end
 * or resume the flow, and userVintage, scanActive and pollStep are shared state that
 * discardVintage ends by deleting and clearing the vintage.
 */
package app.shopping;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import kotlin.collections.CollectionsKt;
import dagger.hilt.EntryPoints;

import org.greenrobot.greendao.DaoException;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.soltator.CoreApplication;
import com.soltator.EventOccurrenceTracker;
import com.soltator.android.camera.R;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.fragments.ScanningFragment;
import com.soltator.workers.MarkScanAsSpamWorker;

import analytics.Analytics;
import ui.animation.ViewAnimations;
import app.database.DatabaseHelper;
import events.LocalVintageChangedEvent;
import events.ScanDetailsEvent;
import events.GrapeLookupCallback;
import events.LabelScanResultEvent;
import events.ResultCallback;
import events.ScanFailureEvent;
import events.VintageSavedEvent;
import app.api2.AnalyticsComponent;
import app.analytics.EventTracker;
import network.NetworkUtils;
import app.work.WorkRequestBuilder;

import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public class ScanProgressFragment extends Fragment {
    /**
     * onViewCreated casts getActivity() to this type, so the host activity must implement it.
     */
    public interface ScanProgressListener {
        void onImageReady();
        void restartCapture();
    
        /**
         * May return null, in which case onViewCreated shows the stored scan's large image
         * instead.
         */
        File getCapturedFile();
    
    }

    /**
     * Loaded in onCreate from the "wine_id" argument. It is null when no row matches, and it is
     * set to null by discardVintage.
     */
    public UserVintage userVintage;

    public ViewFlipper scanningViewFlipper;
    public ViewFlipper previewTextFlipper;
    public ViewAnimator cameraButtonFlipper;
    public ImageView stepIndicator;
    public ProgressBar uploadProgressBar;

    public View retakeButton;
    public ImageView useButton;
    public ViewAnimator rightActionAnimator;

    public RelativeLayout previewLayout;
    public ImageView frameImage;

    /**
     * Scale the frame image shrinks to once a scan is submitted for polling.
     */
    public float finalScale = 0.55f;

    /**
     * Current step in the polling schedules. pollPending and pollCompleted share it, it is reset
     * to 0 before polling starts, and each active call advances it by one.
     */
    public int pollStep = 0;
    /**
     * The most recently started poll timer, cancelled and cleared in onStop.
     */
    public CountDownTimer countdownTimer;

    /**
     * Set in onStart and read in onStop to measure how long the screen was visible.
     */
    public long startTimeMillis;
    /**
     * Read from the "upload" argument. When offline it decides whether a label screen is opened
     * before finishing.
     */
    public boolean uploadRequested;
    /**
     * True from submitScan until retake. While it is false, resumeScan and both poll methods do
     * nothing.
     */
    public boolean scanActive;
    
    /**
     * Slide animations for the preview text flipper. They are created once and kept across view
     * recreation, since these fields outlive the view.
     */
    public TranslateAnimation fadeOutAnimation;
    public TranslateAnimation fadeInAnimation;
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Picks the layout by screen shape. A height-to-width ratio above 4:3 uses
        // scanning_activity: for example, 1920/1080 ≈ 1.78. 1280/960 = 1.333 is not greater, so it
        // uses scanning_activity43.
        View view = inflater.inflate((double) displayMetrics.heightPixels / displayMetrics.widthPixels
                > 1.3333333333333333 ? R.layout.scanning_activity : R.layout.scanning_activity43, group, false);
        rightActionAnimator = (ViewAnimator) view.findViewById(R.id.right_action_animator);
        previewLayout = (RelativeLayout) view.findViewById(R.id.previewLayout);
        frameImage = (ImageView) previewLayout.findViewById(R.id.scanningframeImage);
        scanningViewFlipper = (ViewFlipper) previewLayout.findViewById(R.id.scanningview_flipper);
        previewTextFlipper = (ViewFlipper) previewLayout.findViewById(R.id.previewtxt_viewFlipper);
        stepIndicator = (ImageView) previewLayout.findViewById(R.id.scanStep_img_indicator);
        uploadProgressBar = (ProgressBar) previewLayout.findViewById(R.id.imageUploadingBar);
        RelativeLayout bottomBar = (RelativeLayout) view.findViewById(R.id.bottom_bar);
        cameraButtonFlipper = (ViewAnimator) view.findViewById(R.id.camerabtn_view_flipper);
        retakeButton = cameraButtonFlipper.findViewById(R.id.cameraRetakeBtn);
        // Retake logs two analytics events and marks the retake in the shared cache. It then
        // disables itself so it cannot fire twice, discards the scan and asks the activity to
        // capture again.
        retakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                ScanProgressFragment fragment = ScanProgressFragment.this;
                HashMap occurrences = EventOccurrenceTracker.cache;
                EventTracker tracker = EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).getEventTracker();
                Serializable[] eventArgs = new Serializable[2];
                eventArgs[0] = "Event occurences";
                EventTracker.EventName event = EventTracker.EventName.CAMERA_FLOW__BUTTON_RETAKE;
                eventArgs[1] = tracker.incrementOccurrences(event);
                tracker.trackEvent(event, eventArgs);
                Serializable[] feedbackArgs = new Serializable[2];
                feedbackArgs[0] = "API - Match status";
                HashMap cache = EventOccurrenceTracker.cache;
                // Forwards whatever match status an earlier step stored in the shared cache, which
                // may be absent.
                feedbackArgs[1] = (Serializable) cache.get("API - Match status");
                Analytics.getInstance().trackEvent(EventTracker.EventName.CAMERA_FLOW_ANALYZING_FEEDBACK_RETAKE, feedbackArgs);
                cache.put("Retake", "true");
                fragment.retakeButton.setEnabled(false);
                fragment.retakeButton.setOnClickListener(null);
                // With scanActive false, a later resumeScan or poll call no longer acts on the
                // discarded scan.
                fragment.scanActive = false;
                fragment.discardVintage();
                if (fragment.getActivity() instanceof ScanProgressListener) {
                    ScanProgressListener listener = (ScanProgressListener) fragment.getActivity();
                    Intent intent = fragment.getActivity().getIntent();
                    // Copies the fragment arguments, such as "wine_id" and "accepted", into the
                    // activity intent before capture restarts.
                    if (intent != null && fragment.getArguments() != null) {
                        intent.putExtras(fragment.getArguments());
                        fragment.getActivity().setIntent(intent);
                    }
                    listener.restartCapture();
                }
            }
        });
        useButton = (ImageView) view.findViewById(R.id.cameraUseButton);
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                ScanProgressFragment.handleUseClick(ScanProgressFragment.this);
            }
        });
        ((ImageView) view.findViewById(R.id.cameraCancelButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // Cancel logs the discard event, deletes the scan and closes the activity with its
                // exit transition.
                HashMap occurrences = EventOccurrenceTracker.cache;
                EventTracker tracker = EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).getEventTracker();
                Serializable[] eventArgs = {"Event occurences", tracker.incrementOccurrences(EventTracker.EventName.CAMERA_FLOW__BUTTON_DISCARD)};
                tracker.trackEvent(EventTracker.EventName.CAMERA_FLOW__BUTTON_DISCARD, eventArgs);
                ScanProgressFragment.this.discardVintage();
                ScanProgressFragment.this.getActivity().supportFinishAfterTransition();
            }
        });
        // Without the "accepted" flag the view is created fully transparent.
        if (!getArguments().getBoolean("accepted", false)) {
            view.setAlpha(0.0F);
        }
        rightActionAnimator.setDisplayedChild(2);
        cameraButtonFlipper.setDisplayedChild(1);
        return view;
    }
    
    /**
     * Shows the preview image, attaches the text flipper animations, and submits the scan straight
     * away when "accepted" is set.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ScanProgressListener listener = (ScanProgressListener) getActivity();
        File file = listener.getCapturedFile();
        if (file != null) {
            // Posting runs the Picasso load later through the view's message queue rather than
            // inside this callback.
            frameImage.post(new ImageLoadRunnable(this, file, listener));
        } else {
            // Without a captured file, the stored scan's large image is shown. If there is no
            // vintage or no image URI, nothing here calls onImageReady.
            if (userVintage != null) {
                Uri largeImage = userVintage.getLabelScan().getWineImage().getVariation_large();
                if (largeImage != null) {
                    RequestCreator request = Picasso.get().load(largeImage);
                    request.noFade();
                    request.fit();
                    request.into(frameImage, new ImageLoadCallback(listener));
                }
            }
        }
        retakeButton.setEnabled(true);
        frameImage.setOnClickListener(new FrameImageClickListener(this));
        // Reuses animations built on an earlier view, so recreating the view does not rebuild
        // them.
        if (fadeInAnimation == null) {
            fadeInAnimation = ViewAnimations.slideInRight(new LinearInterpolator());
            fadeInAnimation.setFillAfter(true);
        }
        if (fadeOutAnimation == null) {
            fadeOutAnimation = ViewAnimations.slideOutLeft(new LinearInterpolator());
            fadeOutAnimation.setInterpolator(new LinearInterpolator());
            fadeOutAnimation.setDuration(350L);
        }
        previewTextFlipper.setInAnimation(fadeInAnimation);
        previewTextFlipper.setOutAnimation(fadeOutAnimation);
        // Arrivals with "accepted" set submit at once instead of waiting for the use button.
        if (getArguments().getBoolean("accepted", false)) {
            submitScan();
        }
    }
    
    /**
     * Reads the arguments set by newInstance, so getArguments must be non-null here.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        long createdSeconds = new Date().getTime() / 1000L;
        BaseBundle arguments = getArguments();
        userVintage = DatabaseHelper.getUserVintageDao().load(arguments.getLong("wine_id"));
        uploadRequested = arguments.getBoolean("upload");
    }
    
    /**
     * Runs on resume and on a failed LabelScanResultEvent. Once an active scan has a match status,
     * Matched shows success and any other status opens the details screen.
     */
    public final void resumeScan() {
        if (userVintage != null && userVintage.getLabelScan().getMatch_status() != null && scanActive) {
            if (userVintage.getLabelScan().getMatch_status() == MatchStatus.Matched) {
                showSuccess();
            } else {
                openDetailsScreen();
            }
        }
    }
    
    /**
     * Keeps the started timer in countdownTimer so onStop can cancel it.
     */
    private void startCountdown(int ms, int id) {
        countdownTimer = new UploadStatusTimer(this, ms, ms, id).start();
    }
    
    /**
     * Both the use button and the "accepted" argument lead here. The use button is disabled first
     * so a second tap cannot submit again.
     */
    private void submitScan() {
        if (userVintage != null) {
            useButton.setEnabled(false);
            useButton.setOnClickListener(null);
            scanActive = true;

            if (frameImage != null) {
                frameImage.setEnabled(false);
                frameImage.setClickable(false);
            }
            // If the row cannot be reloaded, the submit stops here with the buttons left as set
            // above.
            try {
                userVintage.refresh();
            } catch (DaoException e) {
                Log.e("ScanningFragment",  "DaoException: " + e);
                return;
            }
            MatchStatus matchStatus = null;
            UploadStatus uploadStatus = null;
            // Re-reads the scan so the branches below use current statuses. Both statuses stay
            // null when there is no label scan.
            if (userVintage.getLabelScan() != null) {
                userVintage.getLabelScan().refresh();
                matchStatus = userVintage.getLabelScan().getMatch_status();
                uploadStatus = userVintage.getLabelScan().getUpload_status();
            }
            Objects.toString(matchStatus);

            // With no network, the scan is saved as Offline and the flow ends. When the upload
            // flag is set, a label screen is opened first.
            if (!NetworkUtils.isNetworkAvailable()) {
                userVintage.getLabelScan().setMatch_status(MatchStatus.Offline);
                userVintage.getLabelScan().update();
                if (uploadRequested) {
                    ArrayList<Pair> items = new ArrayList<Pair>();
                    if (getActivity() != null) {
                        if (getActivity().findViewById(R.id.fab) != null) {
                            View cart = getActivity().findViewById(R.id.fab);
                            items.add(new Pair(cart, "FAB"));
                        }
                        if (frameImage != null) {
                            items.add(new Pair(frameImage, "SHARED_ELEMENT"));
                        }
                        Intent activityIntent = new Intent();
                        activityIntent.setClassName(this.getActivity(), "com.soltator.winedetails.NonVintageLabelActivity");
                        ActivityOptionsCompat options = null;
                        // A scene transition is used only when both the cart button and the frame
                        // image were added, that is, two shared elements.
                        if (items.size() > 1) {
                            options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), items.toArray(new Pair[items.size()]));
                        }
                        activityIntent.putExtra("local_label_id", userVintage.getLabelScan().getLocal_id());
                        if (userVintage != null) {
                            activityIntent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                        }
                        activityIntent.putExtra("arg_has_shared_element", true);
                        if (options != null) {
                            ContextCompat.startActivity(getActivity(), activityIntent, options.toBundle());
                        } else {
                            getActivity().startActivity(activityIntent);
                        }
                    }
                }
                // Runs whether or not a label screen was opened, and ends the host activity.
                finishFlow();
            } else {
                // Unresolved, unusable or failed matches, and failed uploads, go to the details
                // screen instead of polling. A null match status reaches the polling branch unless
                // the upload failed.
                if (MatchStatus.NotFound.equals(matchStatus)
                        || MatchStatus.InProgress.equals(matchStatus)
                        || MatchStatus.NotWine.equals(matchStatus)
                        || MatchStatus.Unusable.equals(matchStatus)
                        || MatchStatus.Analyzing.equals(matchStatus)
                        || MatchStatus.None.equals(matchStatus)
                        || MatchStatus.Failed.equals(matchStatus)
                        || MatchStatus.UnusableBlurry.equals(matchStatus)
                        || MatchStatus.UnusableDark.equals(matchStatus)
                        || UploadStatus.Failed.equals(uploadStatus)) {
                    openDetailsScreen();
                } else {
                    // user clicks the use button
                    HashMap occurrences = EventOccurrenceTracker.cache;
                    EventTracker tracker = EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).getEventTracker();
                    Serializable[] eventArgs = new Serializable[2];
                    eventArgs[0] = "Event occurences";
                    EventTracker.EventName event = EventTracker.EventName.CAMERA_FLOW__BUTTON_CONTINUE;
                    eventArgs[1] = tracker.incrementOccurrences(event);
                    tracker.trackEvent(event, eventArgs);
                    
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    int padding = frameImage.getMeasuredHeight();
                    // Scales to finalScale around half the screen width and a quarter of the
                    // frame's measured height. For a 1080-pixel-wide screen and an 800-pixel-high
                    // frame, the pivot is (540, 200).
                    Animation scaleanimation = new ScaleAnimation(1.0F, finalScale, 1.0F, finalScale, (float) screenWidth / 2, (int) ((float) padding / 4));
                    scaleanimation.setDuration(350);
                    int offetValue = padding;
                    // A frame not yet measured (height 0) also moves down 80 pixels. A measured
                    // frame does not move.
                    TranslateAnimation translate = new TranslateAnimation(0, 0, 0, offetValue == 0 ? 80 : 0);
                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.addAnimation(scaleanimation);
                    animationSet.addAnimation(translate);
                    // Keeps the shrunk frame in place after the 350 ms scale ends.
                    animationSet.setFillAfter(true);
                    frameImage.startAnimation(animationSet);

                    frameImage.getMeasuredWidth();
                    useButton.setEnabled(false);
                    retakeButton.setEnabled(false);
                    if (userVintage != null) {
                        userVintage.refresh();
                        // Polling always starts from the first step of whichever schedule runs.
                        pollStep = 0;
                        stepIndicator.setVisibility(View.GONE);
                        previewTextFlipper.setVisibility(View.VISIBLE);
                        uploadProgressBar.setVisibility(View.VISIBLE);
                        useButton.setVisibility(View.VISIBLE);
                        if (fadeInAnimation == null) {
                            fadeInAnimation = ViewAnimations.slideInRight(new LinearInterpolator());
                            fadeInAnimation.setFillAfter(true);
                        }
                        // A Matched scan finishes through showSuccess. A completed upload polls
                        // with the seven-step pollCompleted schedule, and any other upload state
                        // uses the four-step pollPending schedule.
                        if (userVintage.getLabelScan() != null) {
                            if (MatchStatus.Matched == userVintage.getLabelScan().getMatch_status()) {
                                showSuccess();
                            } else if (UploadStatus.Completed == userVintage.getLabelScan().getUpload_status()) {
                                pollCompleted();
                            } else {
                                pollPending();
                            }
                        }
                        EventBus.getDefault().post(new LocalVintageChangedEvent(userVintage.getLocal_id()));
                    }
                    EventBus.getDefault().post(new VintageSavedEvent(userVintage));
                }
            }
            // Posted on each path that gets past the refresh, including the offline and
            // details-screen paths.
            EventBus.getDefault().post(new LocalVintageChangedEvent(userVintage.getLocal_id()));
        }
    }
    
    /**
     * Starts one timer per call: 1 s at step 0, 3 s at step 1 and 5 s for steps 2 to 6, with ids 5
     * to 11. From step 7 on no timer starts. Because pollStep is shared, two pending steps
     * followed by this call start a 5 s timer with id 7.
     */
    public final void pollCompleted() {
        if (scanActive) {
            switch (pollStep) {
                case 0:
                    startCountdown(1000, 5);
                    break;
                case 1:
                    startCountdown(3000, 6);
                    break;
                case 2:
                    startCountdown(5000, 7);
                    break;
                case 3:
                    startCountdown(5000, 8);
                    break;
                case 4:
                    startCountdown(5000, 9);
                    break;
                case 5:
                    startCountdown(5000, 10);
                    break;
                case 6:
                    startCountdown(5000, 11);
                    break;
            }
            pollStep++;
        }
    }
    
    /**
     * Pending uploads get four steps of 1 s, 3 s, 5 s and 5 s, with ids 1 to 4. From step 4 on
     * pollStep still grows but no timer starts.
     */
    public final void pollPending() {
        if (scanActive) {
            switch (pollStep) {
                case 0:
                    startCountdown(1000, 1);
                    break;
                case 1:
                    startCountdown(3000, 2);
                    break;
                case 2:
                    startCountdown(5000, 3);
                    break;
                case 3:
                    startCountdown(5000, 4);
                    break;
            }
            pollStep++;
        }
    }
    
    /**
     * Flips the scanning view back one child with slide animations and shows the success text and
     * a checkmark. It then finishes the flow one second later.
     */
    public final void showSuccess() {
        scanningViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.right_in));
        scanningViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.left_out));

        if(scanningViewFlipper != null) {
            scanningViewFlipper.showPrevious();
        }
        ((TextView) getView().findViewById(R.id.noconnection_indicator_txt)).setText(getString(R.string.voila));
        ((TextView) getView().findViewById(R.id.noconnection_indicator_txt)).setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(R.id.noconnection_txt)).setText("");
        stepIndicator.setVisibility(View.VISIBLE);
        stepIndicator.setImageResource(R.drawable.checkmark);
        // finishFlow runs 1000 ms later on the main thread, so the checkmark stays on screen until
        // then.
        stepIndicator.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishFlow();
            }
        }, 1000);
    }
    
    /**
     * Reloads the vintage and posts an event. A missing id or vintage id gives a ScanFailureEvent;
     * otherwise a GrapeLookupCallback carries the frame image. Either way the host activity then
     * ends with its exit transition.
     */
    public final void finishFlow() {
        try {
            if (userVintage != null) {
                userVintage.refresh();
                if (userVintage.getId() == null || userVintage.getVintage_id() == null) {
                    EventBus.getDefault().post(new ScanFailureEvent(userVintage.getLabelScan(), userVintage, frameImage));
                } else {
                    userVintage.getVintage_id().longValue();
                    userVintage.getLabelScan().getId();
                    EventBus.getDefault().post(new GrapeLookupCallback(getActivity(), userVintage, frameImage));
                }
            }
        } catch (Exception e) {
            Log.e("ScanningFragment", "Exception: ", e);
        }
        // A detached fragment has no activity to finish, for example when the delayed call from
        // showSuccess arrives after detach.
        if (getActivity() == null) {
            return;
        }
        getActivity().supportFinishAfterTransition();
    }
    
    /**
     * Passes the details intent and a frame-image transition inside ResultCallback. No activity
     * is started here.
     */
    private void openDetailsScreen() {
        if (userVintage == null) {
            return;
        }
        Intent activityIntent = new Intent();
        activityIntent.putExtra("local_label_id", userVintage.getLabelScan().getLocal_id());
        activityIntent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        // Copies the host intent's "fromsendto" flag, false when absent, into the details intent.
        activityIntent.putExtra("fromsendto", getActivity().getIntent().getBooleanExtra("fromsendto", false));

        frameImage.getMeasuredWidth();
        ArrayList<Pair> items = new ArrayList<Pair>();
        items.add(new Pair(frameImage, "EXTRA_IMAGE"));
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.getActivity(), items.toArray(new Pair[items.size()]));
        // The intent has no target set here, so whoever receives ResultCallback decides what to
        // start with it.
        EventBus.getDefault().post(new ResultCallback(activityIntent, userVintage.getLabelScan(), options.toBundle()));
    }
    
    /**
     * Each resume gives an active scan with a known match status the chance to finish or open
     * details.
     */
    @Override
    public final void onResume() {
        super.onResume();
        resumeScan();
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        startTimeMillis = System.currentTimeMillis();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        // Cancelling the timer stops the current poll step while the fragment is stopped.
        if(countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        long elapsedTime = System.currentTimeMillis() - startTimeMillis;
        // Stores the visible time in milliseconds, as a string, in the shared occurrence cache.
        EventOccurrenceTracker.cache.put("Progress screen shown time", String.valueOf(elapsedTime));
        super.onStop();
    }

    /**
     * Queues a MarkScanAsSpamWorker for the label scan when a context is available, then deletes
     * the vintage row. Every error is swallowed, so userVintage becomes null even if queuing or
     * deleting fails.
     */
    public final void discardVintage() {
        if (this.userVintage != null) {
            try {
                userVintage.refresh();
                if (userVintage.getLabelScan() != null) {
                    Context context = this.getContext();
                    if (context != null) {
                        // Queue a worker that marks the discarded scan as spam
                        LabelScan labelScan = userVintage.getLabelScan();
                        WorkRequestBuilder builder = new WorkRequestBuilder(MarkScanAsSpamWorker.class);
                        builder.setWorkName("queue_1");
                        builder.addInput(labelScan);
                        System.currentTimeMillis();
                        OneTimeWorkRequest request = builder.build();
                        ExistingWorkPolicy policy = ExistingWorkPolicy.APPEND;
                        WorkManager workManager = WorkManager.getInstance(context);
                        Set<String> tags = request.getTags();
                        // Enqueued as unique work named by the request's first tag with APPEND, so
                        // it runs after any unfinished work under that name.
                        workManager.enqueueUniqueWork(CollectionsKt.elementAt(tags, 0), policy, request).getResult();
                    }
                }
                userVintage.delete();
            }catch (Exception ignore) {
            }
            userVintage = null;
        }
    }

    /**
     * Builds a ScanningFragment carrying the vintage's local id and the accepted, upload and flash
     * flags. userVintage must be non-null.
     */
    public static ScanningFragment newInstance(UserVintage userVintage, boolean commit, boolean upload, boolean keyFlash) {
        ScanningFragment sf = new ScanningFragment();
        Bundle args = new Bundle();
        args.putLong("wine_id", userVintage.getLocal_id());
        args.putBoolean("accepted", commit);
        args.putBoolean("upload", upload);
        args.putBoolean("KeyFlashStatus", keyFlash);
    
        sf.setArguments(args);
        return sf;
    }

    /**
     * A ScanDetailsEvent opens the details screen on the main thread, whatever the scan's current
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanDetailsEvent e) {
        openDetailsScreen();
    }
    
    /**
     * On success the vintage is announced as saved and the flow finishes. On failure it falls back
     * to resumeScan, which acts only once a match status exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelScanResultEvent e) {
        Long localId = e.labelScanId;
        if (e.success) {
            EventBus.getDefault().post(new VintageSavedEvent(userVintage));
            finishFlow();
        } else {
            resumeScan();
        }
    }
    
    /**
     * Static entry used by the use button's listener, forwarding to submitScan.
     */
    public static void handleUseClick(ScanProgressFragment this$0) {
        this$0.submitScan();
    }
}
