/*
 * On view creation the fragment builds the action list adapter, subscribes to the
 * ReviewViewModel's LiveData, loads the user's offline places when no place is set, and restores
 * the Instagram, Facebook and Twitter toggles from stored preferences. Facebook linking either
 * refreshes an existing token and requests profile fields, or starts a login whose result returns
 * through onActivityResult, which also routes share completions. Toggle state is written through
 * setSharingEnabled and read back through isSharingEnabled.
 */
package app.shopping;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.databinding.FragmentReviewActionsBinding;

import app.campaign2.DateFormatHelper;
import network.NetworkUtils;
import app.campaign2.PlaceUtils;
import app.campaign2.ShareTextBuilder;
import app.campaign2.ViewModelHelper;
import androidx.core.content.ContextCompat;
import app.database.DatabaseHelper;
import decoration.DividerItemDecoration;
import app.session.SessionUtils;
import app.dispatch.FollowActionTask;
import reporting.ErrorReporter;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import tasks.IndexedTask;
import app.ui.ReviewDetailsAdapter;
import app.ui.ReviewDetailsAdapter.SocialNetwork2;
import app.util2.Helpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import soltator.web.app.R;

/**
 * Shows the review action list (sharing toggles, place, price) and keeps its state in
 * ReviewViewModel. The host activity must implement ReviewDetailsPresenter.
 */
public class ReviewActionsFragment2 extends Fragment implements ReviewDetailsAdapter.Listener {
    public static final int DEFAULT_INT;
    public final ShareTextBuilder helper = new ShareTextBuilder();
    /**
     * loadOfflinePlaces calls it from onViewCreated, so it has to be assigned before the view is
     * created.
     */
    public SoltatorGoRestInterface api;
    public TwitterAuthClient analytics;
    public FragmentReviewActionsBinding binding;
    public File imageFile;
    public ReviewDetailsPresenter callback;
    /**
     * Receives Facebook activity results unless a failed login returned first; skipped while null.
     */
    public CallbackManager callbackManager;
    /**
     * Run when a Facebook feed dialog result arrives in onActivityResult; while null nothing is
     * notified.
     */
    public ReviewViewModel.CompletionCallback shareCallback;
    public ReviewViewModel viewModel;
    public ReviewDetailsAdapter adapter;
    /**
     * Chooses the Facebook path in connectFacebook: non-null means refresh, null means a fresh
     * login; a successful refresh replaces it.
     */
    public AccessToken accessToken;
    public boolean profileModified;

    static {
        DEFAULT_INT = 0;
    }

    /**
     * Prefers the user's local corrections when their wine name is non-empty and otherwise uses
     * the vintage's wine name; returns null when neither source applies.
     */
    public static String buildDisplayName(UserVintage userVintage, Vintage vintage) {
        String oldDisplayString = null;
        if (userVintage != null && userVintage.getLocal_corrections() != null &&
                !TextUtils.isEmpty(userVintage.getLocal_corrections().getWine_name())) {
            // Shows the corrected winery name and corrected year, taking the vintage's own year
            // when the corrected one is empty; vintage must be non-null here because its year is
            // read.
            String updatedName = userVintage.getLocal_corrections().getWinery_name();
            String updatedVintage = TextUtils.isEmpty(userVintage.getLocal_corrections().getVintage_year()) ?
                    vintage.getYear() : userVintage.getLocal_corrections().getVintage_year();

            oldDisplayString = updatedName;
            // The year is appended only if the vintage itself has one, e.g. winery Bodega with
            // corrected year 2018 and vintage year 2016 gives "Bodega 2018", but with no vintage
            // year just "Bodega".
            if (!TextUtils.isEmpty(vintage.getYear())) {
                oldDisplayString = Helpers.startBuilder2(updatedName, " ").append(updatedVintage != null ? updatedVintage : "").toString();
            }
        } else if (vintage != null) {
            String wineName = "";
            // A missing wine name becomes an empty string, e.g. name Rioja with year 2015 gives
            // "Rioja 2015", and with no year just "Rioja".
            if (TextUtils.isEmpty(vintage.getYear())) {
                oldDisplayString = vintage.getLocal_wine().getName() != null ? vintage.getLocal_wine().getName() : wineName;
            } else {
                oldDisplayString = (vintage.getLocal_wine().getName() != null ? vintage.getLocal_wine().getName() : wineName) + " " + vintage.getYear();
            }
        }

        return oldDisplayString;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ReviewDetailsPresenter fails at attach time;
        // onViewCreated hands this callback to the adapter.
        if (context instanceof ReviewDetailsPresenter) {
            this.callback = (ReviewDetailsPresenter) context;
        } else {
            throw new ClassCastException("activity must implement Callback");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentReviewActionsBinding.inflate(inflater, container, false);
        // With no item animator, the notifyItemChanged calls elsewhere redraw rows without change
        // animations.
        binding.reviewActions.setItemAnimator(null);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Created first so it exists before setAdapter and before the Facebook refresh-failure
        // path or onActivityResult touch it.
        adapter = new ReviewDetailsAdapter(callback, this);


        // Fetched through ViewModelHelper with the host activity; setSharingEnabled and
        // isSharingEnabled read it, so neither may run before this line.
        viewModel = (ReviewViewModel) ViewModelHelper.getInstance().getViewModel(requireActivity(), ReviewViewModel.class);

        // Every observer is bound to the view lifecycle owner, so LiveData stops delivering to it
        // once the view is destroyed.
        viewModel.place.observe(getViewLifecycleOwner(), new ViewModelObserver(this, 0));


        loadOfflinePlaces();
        viewModel.price.observe(this.getViewLifecycleOwner(), new ObserverRouter(this, 0));
        viewModel.selectedIds.observe(this.getViewLifecycleOwner(), new com.stripe.android.a_2(this, 15));
        viewModel.forcedNewRating.observe(this.getViewLifecycleOwner(), new com.stripe.android.payments.paymentlauncher.a_2(this, 14));
        viewModel.ratingFlags.observe(this.getViewLifecycleOwner(), new com.stripe.android.paymentsheet.d_2(this, 14));
        viewModel.completionEvents.observe(this.getViewLifecycleOwner(), new ViewModelObserver(this, 1));

        DividerItemDecoration divider = new DividerItemDecoration(this.getContext());
        divider.setDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.smoke_bright_backdrop_divider));

        binding.reviewActions.addItemDecoration(divider);
        binding.reviewActions.setAdapter(adapter);

        analytics = new TwitterAuthClient();
        viewModel.intent.observe(getViewLifecycleOwner(), new ObserverRouter(this, 1));

        // Each toggle is restored only when its stored preference is true (absent means false) and
        // the network is usable: Instagram must be installed, Facebook needs a current non-empty
        // token, Twitter must be connected.
        if (CoreApplication.instance.getWineListPreferences().getBoolean("instagram_sharing_button", false) && SessionUtils.isAppInstalled(getActivity(), "com.instagram.android")) {
            setSharingEnabled(SocialNetwork2.INSTAGRAM, true);
        }

        if (AccessToken.getCurrentAccessToken() != null && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken()) && CoreApplication.instance.getWineListPreferences().getBoolean("fb_sharing_button", false)) {
            // Passes the stored profile_modified flag, false when absent.
            connectFacebook(CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", false));
        }

        if (NetworkUtils.isTwitterConnected() && CoreApplication.instance.getWineListPreferences().getBoolean("twitter_sharing_button", false)) {
            setSharingEnabled(SocialNetwork2.TWITTER, true);
        }
        // The indexed task runs on a new plain thread rather than the main thread.
        IndexedTask findWhatNote = new IndexedTask(this, 21);
        new Thread(findWhatNote).start();
    }

    @Override
    public final boolean isSharingEnabled(SocialNetwork2 network) {
        return viewModel.isRated(network);
    }

    public final void connectFacebook(boolean profileModified) {
        this.profileModified = profileModified;
        // Only the field set by an earlier refresh counts here, not the SDK's current token
        // checked in onViewCreated.
        if (accessToken != null) {
            AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
                @Override
                public void OnTokenRefreshed(AccessToken accessToken) {
                    ReviewActionsFragment2.this.accessToken = accessToken;
                    // The /me request gets FollowActionTask with index 7 as its callback, along
                    // with this fragment and the refreshed token.
                    GraphRequest request = GraphRequest.newMeRequest(accessToken, new FollowActionTask
                            (7, ReviewActionsFragment2.this, accessToken));

                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "email, id, name, link, first_name, last_name, locale");
                    request.setParameters(parameters);
                    request.executeAsync();
                }

                @Override
                public void OnTokenRefreshFailed(FacebookException exception) {
                    // The social row at position 2 is re-enabled and redrawn, as onActivityResult
                    // does after a login result.
                    adapter.socialEnabled = true;
                    adapter.notifyItemChanged(2);
                }
            });
        } else {
            try {
                // Starts a login with the read permissions in
                // DateFormatHelper.facebookPermissions; exceptions are logged and reported, not
                // rethrown, and the outcome arrives through onActivityResult.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(DateFormatHelper.facebookPermissions));
            } catch (Exception e) {
                Log.e("ReviewActionsFragment", "Exception", e);
                ErrorReporter.getInstance().logException(e);
            }
        }
    }

    public final void setSharingEnabled(SocialNetwork2 socialNetwork, boolean selected) {
        viewModel.setRated(socialNetwork, selected);
    }

    public final void loadOfflinePlaces() {
        // Skipped when the view model already has a place, so an existing selection is never
        // overwritten by this load.
        if ((Place) viewModel.place.getValue() == null) {
            api.getUserOfflinePlaces(CoreApplication.getUserId()).enqueue(new Callback<List<PlaceBackend>>() {
                @Override
                public void onResponse(Call<List<PlaceBackend>> call, Response<List<PlaceBackend>> response) {
                    if (response.isSuccessful()) {
                        List<PlaceBackend> places = response.body();
                        // The first two stored places become the initial selection.
                        ArrayList<Long> selected = new ArrayList<>();
                        // All places are saved in one transaction; because endTransaction sits in
                        // finally, a throw before setTransactionSuccessful rolls back every save.
                        DatabaseHelper.beginNonExclusiveTransaction();
                        try {
                            for (PlaceBackend place : places) {
                                PlaceUtils.savePlaceBackend(place, false);
                                // E.g. five places are all saved but only the first two local ids
                                // are selected; an empty list posts an empty selection.
                                if (selected.size() < 2) {
                                    selected.add(place.getLocal_id());
                                }
                            }
                            DatabaseHelper.setTransactionSuccessful();
                        } finally {
                            DatabaseHelper.endTransaction();
                        }
                        // postValue may be called from any thread and delivers on the main thread;
                        // unsuccessful responses post nothing.
                        viewModel.selectedIds.postValue(selected);
                    }
                }

                @Override
                public void onFailure(Call<List<PlaceBackend>> call, Throwable throwable) {

                }
            });
        }
    }

    /**
     * Opens the market link first and falls back to the https store page for the same package when
     * no activity handles it.
     */
    public final void openPlayStore(String appPackageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only Facebook request codes with non-null extras are handled; everything else stops
        // after the superclass call.
        if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            Bundle extras = data != null ? data.getExtras() : null;
            if (extras != null) {
                // A finished feed dialog counts as a completed share when a share callback is set.
                if ("com.facebook.platform.action.request.FEED_DIALOG".equals(extras.getString("com.facebook.platform.protocol.PROTOCOL_ACTION")) && this.shareCallback != null) {
                    this.shareCallback.onComplete();
                }
                // A login result re-enables the social row; a non-OK result turns Facebook sharing
                // off, shows an error and returns before the callback manager sees it.
                if (extras.containsKey("com.facebook.LoginFragment:Result")) {
                    SocialNetwork2 socialNetwork = SocialNetwork2.FACEBOOK;
                    adapter.socialEnabled = true;
                    adapter.notifyItemChanged(2);
                    if (resultCode != Activity.RESULT_OK) {
                        setSharingEnabled(socialNetwork, false);
                        CoreApplication.showToast(R.string.error);
                        return;
                    }
                }
                // Successful logins and other Facebook results are forwarded here when a callback
                // manager exists.
                if (this.callbackManager != null) {
                    this.callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

}
