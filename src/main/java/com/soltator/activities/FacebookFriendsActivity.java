/*
 * Lists the user's Facebook friends who also use the app, grouped under letter headers by alias,
 * and lets the user follow them. In onCreate the screen checks connectivity, then refreshes the
 * Facebook token or logs in asking for user_friends. Once onFacebookResult sees a token that
 * grants that permission, loadFacebookFriends asks the server for those friends, and the reply is
 * rendered by populateFriendList. A ViewFlipper switches between child 0 (shown while a request
 * starts), 1 (the list), 2 (the error texts) and 3 (the invite panel). The followedIds collected
 * during the visit become the "fb_followed_count" result extra and feed the analytics sent in
 * finish.
 */
package com.soltator.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;
import com.soltator.workers.SendFriendActionWorker;

import app.analytics.EventTracker;
import app.campaign2.DateFormatHelper;
import app.campaign2.FacebookLoginHelper;
import app.campaign2.FacebookTokenRefreshCallback;
import app.campaign2.GuestVerificationGate;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import app.listeners2.CurrentUserHolder;
import navigation.FriendProfileNavigator;
import app.ui.SectionedListAdapter;
import app.ui.SocialFriendsAdapter;
import network.NetworkUtils;
import app.vintage.model.FriendActionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import soltator.web.app.R;

public class FacebookFriendsActivity extends BaseFragmentActivity implements FriendActionListener, View.OnClickListener, QuestionDialogFragment.ResultListener {
    private static final String TAG = "FacebookFriendsActivity";
    /**
     * Displayed child indexes used in this class: 0 while starting a request, 1 for the list, 2
     * for errors and 3 for the invite panel.
     */
    private ViewFlipper flipper;
    private TextView errorMessage;
    private TextView tryAgainText;
    private ListView friendsList;
    private LinearLayout inviteLayout;
    /**
     * Holds the server reply, sorted in place by alias, and is the source for the list, the header
     * count and the analytics totals.
     */
    private List<UserBackend> friends = new ArrayList<>();
    /**
     * Ids followed during this visit, with no duplicates; its size is the count returned to the
     * caller.
     */
    private ArrayList<Long> followedIds = new ArrayList<>();
    private int unfollowedCount = 0;
    /**
     * Number of listed friends who could still be followed; it is recounted on every rebuild of
     * the list.
     */
    private int followingCount = 0;
    private SpannableTextView headerText;
    /**
     * Set after the first rebuild, so that SocialFriendsAdapter.sharedIndex is only advanced
     * during the first pass.
     */
    private boolean listPopulated = false;
    private SectionedListAdapter adapter;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 coming back OK with a cached friend means that friend may have changed on
        // another screen, so that entry is swapped in and the list is rebuilt.
        if (requestCode == 1 && resultCode == RESULT_OK && CurrentUserHolder.getCachedFriends() != null) {
            replaceCurrentUser();
        }

        // Any other request that comes back cancelled closes this screen with a cancelled result.
        if (requestCode != 1 && resultCode == RESULT_CANCELED) {
            finishWithResult(false);
        }
    }

    /**
     * Starts a call to the server API. The API then looks up the friends who use Soltator, and returns
     * them with info.
     */
    private void getExistSoltatorFriendsInfo(final String authToken, final String accessToken) {

        // Sends the Facebook user id and token to the server. The callback runs on the main
        // thread, so it can update views directly.
        apiService.getSocialFriends(SocialNetwork.facebook, authToken, accessToken).enqueue(new Callback<List<UserBackend>>() {
            @Override
            public void onResponse(final Call<List<UserBackend>> call, final Response<List<UserBackend>> response) {

                if (response.isSuccessful()) {

                    List<UserBackend> body = response.body();

                    // The reply replaces the whole list; entries held before are dropped.
                    friends = body;

                    // An empty reply shows the invite panel (child 3) instead of the list and
                    // makes it clickable for sharing.
                    if (!friends.isEmpty()) {
                        populateFriendList(false);
                    } else {
                        try {
                            if (flipper == null) {
                                flipper = (ViewFlipper) findViewById(R.id.vwFliper);
                            }

                            if (flipper != null) {
                                flipper.setDisplayedChild(3);
                                inviteLayout = (LinearLayout) findViewById(R.id.tellAFriendAboutSoltatorLayout);
                                inviteLayout.setOnClickListener(FacebookFriendsActivity.this);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Exception: ", e);
                        }
                    }
                } else {
                    // A non-success HTTP status is routed to onFailure with a null throwable, so
                    // onFailure must not rely on its throwable argument.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(final Call<List<UserBackend>> call, final Throwable t) {
                // While the device is online, a failure is shown as a connectivity problem; while
                // it is offline, the user is asked to retry once back online. Both cases show
                // child 2.
                if (NetworkUtils.isOnline()) {
                    errorMessage.setText(getResources().getString(soltator.web.app.R.string.networkconnectivity_title));
                    tryAgainText.setText(getResources().getString(soltator.web.app.R.string.networkconnectivity_desc));
                } else {
                    errorMessage.setText(getResources().getString(soltator.web.app.R.string.no_internet_connection));
                    tryAgainText.setText(getResources().getString(soltator.web.app.R.string.try_again_when_you_are_online));
                }
                flipper.setDisplayedChild(2);
            }
        });
    }

    private void finishWithResult(final boolean setResultOk) {
        Intent intent = new Intent();
        // The followed count is attached whatever the result code is, so the caller can read it in
        // either case.
        intent.putExtra("fb_followed_count", followedIds.size());

        if (setResultOk) {
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED, intent);
        }

        finish();
    }

    private void loadFacebookFriends() {

        // The stored Facebook user id is required. If it is empty no request is made and the
        // flipper stays on whatever it shows. The access token may be null when no Facebook
        // session exists.
        String authToken = preferences.getString("facebook_user_id", "");
        String accessToken = null;
        final AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();

        if (currentAccessToken != null) {
            accessToken = currentAccessToken.getToken();
        }

        if (!TextUtils.isEmpty(authToken)) {
            getExistSoltatorFriendsInfo(authToken, accessToken);
        }
    }

    /**
     * Rebuilds every letter section from the friends list. With forceReload set, friends already
     * followed are added to followedIds, so follows made on the profile screen are counted in the
     * result.
     */
    private void populateFriendList(final boolean forceReload) {

        followingCount = 0;
        adapter.clearSections();
        flipper.setDisplayedChild(1);
        // Sorting first makes friends with the same first letter arrive together, so each section
        // fills in order. For example, "anna", "Bob" and "ben" sort as anna, ben, Bob and give the
        // sections A [anna] and B [ben, Bob].
        Collections.sort(friends, new AliasComparator());
        headerText.setText(String.format(getString(soltator.web.app.R.string.you_have_x_friends_on_facebook_using_soltator), friends.size()));
        ArrayList<String> letterSections = new ArrayList<>();

        for (int i = 0; i < friends.size(); i++) {

            UserBackend friend = friends.get(i);
            UsersFbFriends user = DateFormatHelper.toFbFriends(friend, null, null);

            // A friend counts as followable when their profile is visible, they are not yet
            // followed, and no request to them is pending or ignored.
            if (!UserVisibility.none.equals(user.getVisibility()) &&
                    !user.getIs_following() &&
                    !RequestStatusType.pending.equals(user.getRequest_status()) &&
                    !RequestStatusType.ignored.equals(user.getRequest_status())) {
                followingCount++;

                if (!listPopulated) {
                    SocialFriendsAdapter.sharedIndex++;
                }
            }

            // Read inside the loop but written only after it, so the value stays true for the
            // whole first pass.
            boolean firstVisit = preferences.getBoolean("first_time_visitFacebookFriendsActivity", true);

            if (firstVisit) {

                // On the first visit, if five or fewer friends use the app, every public profile
                // is followed automatically. The request goes through the worker, the id is
                // recorded, and the backend object is updated so its row shows the friend as
                // followed.
                if (friends.size() <= 5) { // Less or equal to five friends use the app

                    if (UserVisibility.all.equals(user.getVisibility())) { // That is public profiles

                        user.setIs_following(true);
                        SendFriendActionWorker.send(user.getFriend_soltatorId(), SendFriendActionWorker.Action.FOLLOW);
                        addFollowed(user.getFriend_soltatorId());
                        friend.relationship.setIs_followed_by_me(true);
                        friend.relationship.setFollow_requested(false);
                    }
                }
            } else if (forceReload && user.getIs_following() && !followedIds.contains(user.getFriend_soltatorId())) {
                followedIds.add(user.getFriend_soltatorId());
            }

            if (!TextUtils.isEmpty(user.getAlias())) {
                // The section key is the first character of the alias in upper case, so "anna" and
                // "Anna" share section "A". Friends with an empty alias get no section and are not
                // listed, although they still count in the header.
                String sectionName = "" + user.getAlias().toUpperCase(Locale.getDefault()).charAt(0);

                // letterSections records the sections created in this pass, so later friends with
                // the same letter are appended to the existing adapter rather than creating a
                // duplicate header.
                if (letterSections.contains(sectionName)) {
                    Adapter sectionAdapter = adapter.getSectionAdapter(sectionName);

                    if (sectionAdapter != null) {
                        SocialFriendsAdapter friendsAdapter = (SocialFriendsAdapter) sectionAdapter;
                        friendsAdapter.backends.add(friend);
                        friendsAdapter.notifyDataSetChanged();
                    }
                } else {
                    ArrayList<UserBackend> content = new ArrayList<>();
                    content.add(friend);
                    letterSections.add(sectionName);
                    SocialFriendsAdapter contentAdapter = new SocialFriendsAdapter(this, content);
                    adapter.addSection(sectionName, contentAdapter);
                }
            }
        }

        // flip the switch so that the automatic follow only happens on the first visit

        android.support.v4.media.a_2.n(preferences, "first_time_visitFacebookFriendsActivity", false);

        // Remember if list is populated

        listPopulated = true;

        // Store list state and refresh layout and restore afterwards
        // The point here is to not have the user lose its scroll position and
        // not scroll down all the way when adding.

        Parcelable state = friendsList.onSaveInstanceState();
        friendsList.setAdapter(adapter);
        friendsList.onRestoreInstanceState(state);
    }

    /**
     * Shows the offline texts on child 2 without attempting a request.
     */
    private void showConnectionError() {
        errorMessage.setText(getResources().getString(soltator.web.app.R.string.no_internet_connection));
        tryAgainText.setText(getResources().getString(soltator.web.app.R.string.try_again_when_you_are_online));
        flipper.setDisplayedChild(2);
    }

    @Override
    public void onResume() {

        // A start intent carrying request code 1 and a "user" in its result bundle triggers the
        // same friend replacement as onActivityResult. This happens before super.onResume.
        int requestCode = getIntent().getIntExtra("request_code", -1);

        if (requestCode != -1 && requestCode == 1) {
            Bundle extras = getIntent().getBundleExtra("result_data");
            UsersFbFriends user = (UsersFbFriends) extras.getSerializable("user");

            if (user != null) {
                replaceCurrentUser();
            }
        }

        super.onResume();
    }

    /**
     * Requires the cached friend to be set, because its id is read in every comparison. The
     * matching entry is converted back and put at the same index, so the sort order and the scroll
     * position are kept. The list is rebuilt even when no match is found.
     */
    private void replaceCurrentUser() {

        Objects.toString(CurrentUserHolder.getCachedFriends());

        if (friends != null && !friends.isEmpty()) {

            int index = -1;

            for (int i = 0; i < friends.size(); i++) {
                UsersFbFriends friend = DateFormatHelper.toFbFriends(friends.get(i), null, null);

                if (friend.getFriend_soltatorId().equals(CurrentUserHolder.getCachedFriends().getFriend_soltatorId())) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                friends.remove(index);
                UserBackend backend = DateFormatHelper.toUserBackend(CurrentUserHolder.getCachedFriends());
                friends.add(index, backend);
            }

            populateFriendList(true);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(soltator.web.app.R.layout.socialmedia_friends_layout);

        // Keeps the soft keyboard hidden on this screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Must run before the list is filled, because it creates the sectioned adapter and resets
        // the shared index.
        init();

        friendsList = (ListView) findViewById(R.id.lstFriends);

        flipper = (ViewFlipper) findViewById(R.id.vwFliper);
        errorMessage = (TextView) findViewById(soltator.web.app.R.id.txtErrorMessage);
        tryAgainText = (TextView) findViewById(soltator.web.app.R.id.txtTryAgain);
        Button btnRetry = (Button) findViewById(soltator.web.app.R.id.btnRetry);
        btnRetry.setOnClickListener(this);

        View header = getLayoutInflater().inflate(soltator.web.app.R.layout.different_channels_headerview, friendsList, false);
        View parent = header.findViewById(soltator.web.app.R.id.sendinviteparent);
        // The header layout's invite block is hidden, so only its title is used here.
        parent.setVisibility(View.GONE);

        headerText = (SpannableTextView) header.findViewById(com.facebook.R.id.title);
        // The header is not selectable, so taps on it do nothing.
        friendsList.addHeaderView(header, null, false);

        if (NetworkUtils.isOnline()) {

            // make call to fb: refresh the existing token, otherwise log in asking for the friends permission
            FacebookLoginHelper loginHelper = facebookLoginHelper;
            // With an existing token, the token is refreshed and user_friends is requested through
            // the callback. Otherwise a fresh login asks for user_friends plus the standard read
            // permissions.
            loginHelper.publishRequested = true;
            ArrayList<String> permissions = new ArrayList<>(Collections.singletonList("user_friends"));

            if (loginHelper.accessToken != null) {
                AccessToken.refreshCurrentAccessTokenAsync(new FacebookTokenRefreshCallback(loginHelper, permissions, this));
            } else {
                permissions.addAll(Arrays.asList(DateFormatHelper.readPermissions));
                LoginManager.getInstance().logInWithReadPermissions(this, permissions);
            }

        } else {
            showConnectionError();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
    }

    private void init() {
        // Records the screen view, then creates the sectioned adapter with its letter-header
        // layout and restarts the shared index at 0 for this screen.
        analyticsTracker.trackScreen("Android - Add Friends - Facebook Friends");

        adapter = new SectionedListAdapter(this);
        adapter.separatorLayout = soltator.web.app.R.layout.list_header;
        SocialFriendsAdapter.sharedIndex = 0;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            // The result is OK only if at least one friend is in followedIds when the user leaves.
            if (!followedIds.isEmpty()) {
                finishWithResult(true);
            } else {
                finishWithResult(false);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void addFollowed(final Long friendId) {
        // Ignores ids already recorded, so the followed count stays a count of distinct friends.
        if (!followedIds.contains(friendId)) {
            followedIds.add(friendId);
        }
    }

    @Override
    public void onUnfollowed(final Long friendId) {
        // Every unfollow is counted, even for an id that was never recorded. friendId is a Long,
        // so remove(Object) is used rather than remove(int index).
        unfollowedCount++;
        followedIds.remove(friendId);
    }

    @Override
    public void showFollowAllDialog(final int numFriends) {

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();

        // Any dialog already shown under the same tag is removed in the same transaction before
        // the new one is added, so only one stays on screen. Adding it to the back stack lets Back
        // dismiss it.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("notificationDialog");

        if (prev != null) {
            ft.remove(prev);
        }

        ft.addToBackStack(null);

        String message = getString(soltator.web.app.R.string.follow_all_x_frnds, numFriends);
        String okButton = getString(soltator.web.app.R.string.follow_all);
        String cancelButton = getString(soltator.web.app.R.string.no_thanks);

        QuestionDialogFragment.newInstance(message, 0, null, okButton, cancelButton).show(ft, "notificationDialog");
    }

    @Override
    public void onBackPressed() {

        // The result is set first, so it is already in place when the activity closes.
        if (!followedIds.isEmpty()) {
            finishWithResult(true);
        } else {
            finishWithResult(false);
        }

        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(soltator.web.app.R.anim.in_from_left_animation, soltator.web.app.R.anim.out_from_right_animation);

        analyticsTracker.trackEvent(EventTracker.EventName.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW,
                "Users followed", followedIds.size(),
                "Total friends using the app", friends.size(),
                "Followings", followingCount,
                "Channel", "Facebook");
        analyticsTracker.trackEvent(EventTracker.EventName.FOLLOW_FRIENDS_ACTIVATIONS_UNFOLLOW,
                "Users unfollowed", unfollowedCount,
                "Total friends using the app", friends.size(),
                "Followings", followingCount,
                "Channel", "Facebook");
    }

    @Override
    public void onFriendSelected(final UserBackend friend) {
        UsersFbFriends fbFriend = DateFormatHelper.toFbFriends(friend, null, null);
        // The selected friend is cached so that it can be swapped back into the list when the
        // profile screen returns with request code 1.
        CurrentUserHolder.cachedFriends = fbFriend;

        // An id of 0 means no app account is linked, so no profile is opened.
        if (fbFriend.getFriend_soltatorId() != 0) {

            FriendProfileNavigator.openProfile(this, fbFriend.getFriend_soltatorId());
        }
    }

    @Override
    public void onFacebookResult(final JSONObject result, boolean isSuccessful) {
        // Friends are loaded only after a successful result with a non-empty token that grants
        // user_friends. In any other case the screen is left unchanged.
        if (isSuccessful && AccessToken.getCurrentAccessToken() != null) {
            if (!TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())) {
                final Set<String> permissions = AccessToken.getCurrentAccessToken().getPermissions();
                if (permissions != null && permissions.contains("user_friends")) {
                    loadFacebookFriends();
                }
            }
        }
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.btnRetry) {

            // Retry first shows child 0, then logs in again when there is no usable token, or else
            // reloads the friends directly.
            flipper.setDisplayedChild(0);
            if (NetworkUtils.isOnline()) {
                // make call to fb
                if (AccessToken.getCurrentAccessToken() == null || TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())) {
                    facebookLoginHelper.logIn(this, false);
                } else {
                    loadFacebookFriends();
                }
            } else {
                showConnectionError();
            }

        } else if (v.getId() == R.id.tellAFriendAboutSoltatorLayout) {

            // The total stays 0 when no reply has been stored yet.
            int total = 0;

            if (friends != null) {
                total = friends.size();
            }

            analyticsTracker.trackEvent(EventTracker.EventName.FOLLOW_FRIENDS_INVITE_BUTTON,
                    "Total friends using the app", total,
                    "Followings", followingCount,
                    "Channel", "Facebook");

            openShareDialog();
        }
    }

    @Override
    public void onDialogCancelled() {

    }

    @Override
    public void onSyncRequested(final int type) {

        // The type argument is not used; every sync runs the same task.
        FriendsSyncTask fst = new FriendsSyncTask();
        fst.execute(null, null);
    }

    @Override
    public void onFriendChanged(final UsersFbFriends user) {

    }

    @Override
    public void onRetryDismissed() {

    }

    /**
     * The comparator used to sort the Facebook alphabetic lists.
     */
    public final class AliasComparator implements Comparator<Object> {

        @Override
        public int compare(final Object lhs, final Object rhs) {

            UserBackend backend1 = (UserBackend) lhs;
            UserBackend backend2 = (UserBackend) rhs;

            String lhsA = backend1.getAlias();
            String rhsA = backend2.getAlias();

            // A null or empty alias sorts after named ones; two of them compare as equal. Other
            // aliases compare without regard to case.
            if (TextUtils.isEmpty(lhsA) || TextUtils.isEmpty(rhsA)) {
                // Boolean.compare orders false before true, so "" against "Ann" gives
                // compare(true, false) = 1 and the empty alias goes last.
                return Boolean.compare(TextUtils.isEmpty(lhsA), TextUtils.isEmpty(rhsA));
            }

            return backend1.getAlias().compareToIgnoreCase(backend2.getAlias());
        }
    }

    /**
     * Shows child 0 first, runs the friend reload through the registration gate in the background,
     * then rebuilds the list on the UI thread from whatever the friends list holds at that moment.
     * A server reply arriving later rebuilds the list again through its own callback.
     */
    public final class FriendsSyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(final Void... params) {

            GuestVerificationGate.requireRegistration(FacebookFriendsActivity.this, () -> loadFacebookFriends());

            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            populateFriendList(false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            flipper.setDisplayedChild(0);
        }
    }
}
