/*
 * Lists the signed-in user's Twitter contacts who also have accounts in the app, grouped under
 * letter headings, and reports how many were followed back to the calling screen. onCreate builds
 * the views and then either loads friends at once or runs Twitter authorization first. loadFriends
 * fetches the list from the backend, and showFriends sorts it and rebuilds the sectioned adapter.
 * Follow and unfollow events from the row adapters arrive through FriendsListener and change
 * followedIds, whose size goes into the result intent on back, home, finishWithResult and destroy.
 * Shared preferences carry the Twitter user name, the first-visit flag and the stored counts
 * between these steps.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.services.StatusesService;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;
import com.soltator.workers.SendFriendActionWorker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import app.analytics.EventTracker;
import app.campaign2.DateFormatHelper;
import app.campaign2.GuestVerificationGate;
import app.campaign2.TwitterLoginState;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import app.dispatch.CallbackDispatcher;
import network.NetworkUtils;
import app.listeners2.CurrentUserHolder;
import app.listeners2.TweetCallback;
import navigation.FriendProfileNavigator;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import app.session.SessionHolder;
import app.session.TwitterSession;
import app.tasks.TaskResult;
import app.ui.SectionedListAdapter;
import app.ui.SocialFriendsAdapter;
import app.vintage.model.FriendsListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Implements FriendsListener so row adapters can report follows, unfollows and profile taps, and
 * QuestionDialogFragment.DialogListener for the follow-all question dialog.
 */
public class TwitterFriendsActivity extends BaseFragmentActivity implements View.OnClickListener, FriendsListener, QuestionDialogFragment.DialogListener
{
    /**
     * Friend id value treated as having no account; profiles are opened only for other ids.
     */
    public final static int DEFAULT_INT = 0;
    public SectionedListAdapter sectionAdapter;
    public String shareMessage;
    public ListView friendsList;
    public TextView errorMessage, tryAgainText;
    public List<UserBackend> friends = new ArrayList<>();
    public SpannableTextView headerTitle;
    public ViewFlipper friendsFlipper;
    public SpannableTextView headerProfile;
    /**
     * Ids of friends followed on this screen, as a raw-typed set, so repeated follow events for
     * one id count once. Its size is the followed count put into every result intent.
     */
    public LinkedHashSet followedIds = new LinkedHashSet();
    /**
     * Counts onFriendRemoved calls, and finishWithResult reports it as the unfollow total.
     */
    public int invitedCount = 0;
    /**
     * Stays false until showFriends completes once, so SocialFriendsAdapter.sharedIndex is
     * advanced only on the first build and not on later rebuilds.
     */
    public boolean friendsLoaded = false;
    public LinearLayout tellAFriendLayout;
    /**
     * Created only when no Twitter session exists at start; onActivityResult forwards results to
     * it so the authorization flow can complete.
     */
    public TwitterAuthClient authHelper;
    /**
     * Number of listed friends that showFriends found followable (visibility none, not followed,
     * no pending or ignored request), recounted from zero on each build.
     */
    public int followingCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        eventTracker.trackScreen("Android - Add Friends - Twitter Friends");
        setContentView(R.layout.socialmedia_friends_layout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // init must run before any load, because showFriends fills the section adapter that init
        // creates and relies on the counters it resets.
        init();

        friendsList = (ListView) findViewById(R.id.lstFriends);
        friendsFlipper = (ViewFlipper) findViewById(R.id.vwFliper);
        errorMessage = (TextView) findViewById(R.id.txtErrorMessage);
        tryAgainText = (TextView) findViewById(R.id.txtTryAgain);
        Button retryButton = (Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);

        View headerView = getLayoutInflater().inflate(R.layout.different_channels_headerview, null);
        LinearLayout sendInviteButton = (LinearLayout) headerView.findViewById(R.id.sendinviteparent);
        sendInviteButton.setOnClickListener(this);
        headerTitle = (SpannableTextView) headerView.findViewById(com.facebook.R.id.title);
        headerProfile = (SpannableTextView) headerView.findViewById(R.id.twitterprofile);
        headerProfile.setVisibility(View.VISIBLE);
        ImageView logo = (ImageView) headerView.findViewById(com.facebook.R.id.icon);
        logo.setBackgroundResource(R.drawable.icon_twitter);
        TextView send = (TextView) headerView.findViewById(R.id.sendinvite);
        send.setText(getString(R.string.tweet_this));
        // The header scrolls with the list, and because it is added as not selectable it produces
        // no item clicks.
        friendsList.addHeaderView(headerView, null, false);
        // Shrinks the invite button to its content instead of the size given in the header layout.
        ViewGroup.LayoutParams layoutParams = sendInviteButton.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        sendInviteButton.setLayoutParams(layoutParams);

        // Load the twitter friends only if the twitter session is valid

        if (NetworkUtils.isOnline())
        {
            // When the device is online but not signed in, nothing loads here; the authorization
            // block below loads friends on success.
            if (TwitterLoginState.isSignedIn())
            {
                loadFriends();
            }
        }
        else
        {
            showConnectionError();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);

        // This check runs regardless of connectivity, so an offline user without a session gets
        // both the error page and the authorization prompt.
        if (!TwitterLoginState.isSignedIn()) {
            // Not signed in to Twitter yet: authorize first, then load the friends
            authHelper = new TwitterAuthClient();
            authHelper.authorize(this, new com.twitter.sdk.android.core.Callback<TwitterSession>()
            {
                @Override
                public void failure(TwitterException error)
                {
                    // Finishing on failure means the list is never shown without a Twitter
                    // session.
                    finish();
                }

                @Override
                public void success(Result<TwitterSession> result)
                {
                    // The user name is stored before loading because showFriends puts it into the
                    // share message, and onClick only tweets when it is non-empty.
                    preferences.edit().putString("twitter_user_name", result.data.getUserName()).apply();
                    loadFriends();
                }
            });
        }
    }

    @Override
    public void onUserSelected(UserBackend user)
    {
        // The backend user is converted so it can be cached in CurrentUserHolder for the profile
        // screen, and replaceSelfInFriends later reads it back from there.
        UsersFbFriends friend = DateFormatHelper.toFriend(user, null, null);
        CurrentUserHolder.cachedFriends = friend;
        if (friend.getFriend_soltatorId() != DEFAULT_INT)
        {
            FriendProfileNavigator.openProfile(TwitterFriendsActivity.this, friend.getFriend_soltatorId());
        }
    }

    public void finishWithResult()
    {
        // Persists the followed total for later reads and resets the invited total, matching the
        // zero put into the intent.
        preferences.edit().putInt("TWITTER_FOLLOWED_COUNT", followedIds.size()).apply();
        preferences.edit().putInt("TWITTER_INVITED_COUNT", 0).apply();
        Intent retIntent = new Intent();
        retIntent.putExtra("tw_followed_count", followedIds.size());
        retIntent.putExtra("tw_invited_count", 0);
        setResult(RESULT_OK, retIntent);
        this.finish();
        SimpleDateFormat dateFormat = DateFormatHelper.dateFormat;
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
        // tracking
        eventTracker.trackEvent(EventTracker.EventName.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Users followed", followedIds.size(), "Total friends using the app", friends.size(), "Followings", followingCount, "Channel", "Twitter");
        // Reports invitedCount as the unfollow total, alongside the same list size and followable
        // count.
        eventTracker.trackEvent(EventTracker.EventName.FOLLOW_FRIENDS_ACTIVATIONS_UNFOLLOW, "Users unfollowed", invitedCount, "Total friends using the app", friends.size(), "Followings", followingCount, "Channel", "Twitter");
    }

    public void loadFriends()
    {
        TwitterSession session = (TwitterSession) SessionHolder.getInstance().session.get();
        TwitterAuthToken token = (TwitterAuthToken) session.getAuthToken();
        // The backend receives the Twitter user id and the session credentials as one string, with
        // token and secret joined by a vertical bar. Retrofit delivers the callbacks on the main
        // thread, so they update views directly.
        api.getSocialFriends(SocialNetwork.twitter, String.valueOf(session.getId()), token.token + "|" + token.secret).enqueue(new Callback<List<UserBackend>>()
        {
            @Override
            public void onFailure(Call<List<UserBackend>> call, Throwable t)
            {
                // Connectivity is checked again at failure time to choose between a server message
                // and an offline message; both end on the error page, flipper child 2.
                if (NetworkUtils.isOnline())
                {
                    errorMessage.setText(getResources().getString(R.string.networkconnectivity_title));
                    tryAgainText.setText(getResources().getString(R.string.networkconnectivity_desc));
                }
                else
                {
                    errorMessage.setText(getResources().getString(R.string.no_internet_connection));
                    tryAgainText.setText(getResources().getString(R.string.try_again_when_you_are_online));
                }

                friendsFlipper.setDisplayedChild(2);
            }

            @Override
            public void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response)
            {
                if (response.isSuccessful())
                {
                    List<UserBackend> body = response.body();
                    // A null or empty body is treated as "none of your friends use the app" rather
                    // than as an error.
                    if (body != null && !body.isEmpty())
                    {
                        friends = body;
                        friendsFlipper.setDisplayedChild(1);
                        showFriends();
                    }
                    else
                    {
                        // Looks the flipper up again in case the field is not set when the
                        // response arrives.
                        if (friendsFlipper == null)
                        {
                            friendsFlipper = (ViewFlipper) findViewById(R.id.vwFliper);
                        }

                        if (friendsFlipper != null)
                        {
                            // Child 3 is the empty state. Its tell-a-friend layout is wired here
                            // because only this branch makes it reachable.
                            friendsFlipper.setDisplayedChild(3);
                            TextView tw_spf = (TextView) findViewById(R.id.txtFirst);
                            tw_spf.setText(getString(R.string.you_are_first_of_your_twitter_friends_to_use_soltator));

                            tellAFriendLayout = (LinearLayout) findViewById(R.id.tellAFriendAboutSoltatorLayout);
                            tellAFriendLayout.setOnClickListener(TwitterFriendsActivity.this);
                        }
                    }
                }
                else
                {
                    // An unsuccessful HTTP status reuses the failure branch with a null throwable,
                    // so it shows the same error page.
                    this.onFailure(call, null);
                }
            }
        });

    }

    /**
     * Rebuilds the whole sectioned list from friends on each call, so callers may change friends
     * and call it again. It also sets the header texts and share message, and on the first visit
     * only it follows up to five visible friends automatically.
     */
    public void showFriends()
    {
        String alias = preferences.getString("twitter_user_name", "");
        // Reset because the loop below recounts followable friends from scratch on every rebuild.
        followingCount = 0;
        sectionAdapter.clearSections();
        // Sorting first makes sections appear in alphabetical order, because a heading is created
        // the first time its letter is met. Entries with an empty alias sort after named ones.
        Collections.sort(friends, new AliasComparator());
        // The title count uses the full list, including friends with an empty alias, who get no
        // section.
        headerTitle.setText(String.format(getString(R.string.you_have_x_friends_on_twitter_using_soltator), friends.size()));
        // With a stored profile slug, the share message and header carry the Twitter name and a
        // profile link. Without one, a generic message is used for both.
        if (!TextUtils.isEmpty(preferences.getString("user_seo", "")))
        {
            String seo = "http://www.winesocial.example/users/" + preferences.getString("user_seo", "");
            shareMessage = getString(R.string.twitter_tweet) + " " + alias;
            shareMessage = shareMessage + " " + seo;
            headerProfile.setText(String.format(getString(R.string.i_am_on_soltator_you_can_follow_me_here), alias));
        }
        else
        {
            shareMessage = getString(R.string.tell_a_friend_twitter_message);
            headerProfile.setText(R.string.tell_a_friend_twitter_message);
        }

        ArrayList<String> headings = new ArrayList<String>();
        for (int i = 0; i < friends.size(); i++)
        {
            UserBackend backend = friends.get(i);
            UsersFbFriends friend = DateFormatHelper.toFriend(backend, null, null);
            // A friend counts as followable only with visibility none, not already followed, and
            // no request pending or ignored; for example, a friend with visibility none and a
            // pending request is skipped.
            if (UserVisibility.none.equals(friend.getVisibility()) && !friend.getIs_following() && !RequestStatusType.pending.equals(friend.getRequest_status()) && !RequestStatusType.ignored.equals(friend.getRequest_status()))
            {
                followingCount += 1;
                if (!friendsLoaded)
                {
                    // Advanced once per followable friend, and only on the first build, since init
                    // reset it to zero and friendsLoaded blocks later builds.
                    SocialFriendsAdapter.sharedIndex++;
                }
            }
            // Auto-follow applies only while the first-visit flag is still true and the list holds
            // five friends or fewer. With 3 friends all of visibility all, all 3 are marked
            // followed and followedIds ends with size 3; with 6 friends, none are.
            if (preferences.getBoolean("first_time_visitTwitterFriendsActivity", true) && friends.size() <= 5 && UserVisibility.all.equals(friend.getVisibility()))
            {
                friend.setIs_following(true);

                // The follow request and followedIds need both ids; without them, the friend is
                // only marked followed on the converted copy.
                if (friend.getUser_id() != null && friend.getFriend_soltatorId() != null)
                {
                    SendFriendActionWorker.send(friend.getFriend_soltatorId(), SendFriendActionWorker.Action.FOLLOW);
                    onFriendAdded(friend.getFriend_soltatorId());
                    // The backend relationship is updated as well, because the row adapters hold
                    // backend objects and must show the friend as followed.
                    backend.relationship.setIs_followed_by_me(true);
                    backend.relationship.setFollow_requested(false);
                }
            }
            // Friends with an empty alias are still counted and may be followed above, but they
            // get no row in any section.
            if (!TextUtils.isEmpty(friend.getAlias()))
            {
                // The section key is the upper-cased first character, so "anna" and "Alex" share
                // section "A".
                String key = friend.getAlias().toUpperCase().charAt(0) + "";
                // headings mirrors the sections already added, so the first friend for a letter
                // creates its adapter and later friends are appended to it.
                if (headings.contains(key))
                {
                    SocialFriendsAdapter adapter = (SocialFriendsAdapter) sectionAdapter.getSectionAdapter(key);
                    if (adapter != null)
                    {
                        adapter.backends.add(backend);
                        adapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    ArrayList<UserBackend> list = new ArrayList<>();
                    list.add(backend);
                    headings.add(key);
                    SocialFriendsAdapter adapter = new SocialFriendsAdapter(this, list);
                    sectionAdapter.addSection(key, adapter);
                }

            }
        }
        // Cleared after the loop, so the auto-follow block runs during the first build only and
        // never on later visits.
        preferences.edit().putBoolean("first_time_visitTwitterFriendsActivity", false).apply();
        friendsLoaded = true;
        friendsFlipper.setDisplayedChild(1);
        // Scroll state is saved and restored around setAdapter, so a rebuild does not jump back to
        // the top.
        Parcelable state = friendsList.onSaveInstanceState();
        friendsList.setAdapter(sectionAdapter);
        friendsList.onRestoreInstanceState(state);
    }

    /**
     * Shows the offline message on error page 2; the retry button calls it again if the device is
     * still offline.
     */
    public void showConnectionError()
    {
        errorMessage.setText(getResources().getString(R.string.no_internet_connection));
        tryAgainText.setText(getResources().getString(R.string.try_again_when_you_are_online));
        friendsFlipper.setDisplayedChild(2);
    }

    @Override
    public void onFriendAdded(Long friendId)
    {
        // Adding an id already in the set leaves the followed count unchanged.
        followedIds.add(friendId);
    }

    @Override
    public void onFriendRemoved(Long friendId)
    {
        // Every removal increments the counter, even for an id that was never in followedIds.
        invitedCount += 1;
        followedIds.remove(friendId);
    }

    @Override
    public void onFollowAllRequested(int friendsInviteCount)
    {
        // Any dialog still shown under the same tag is removed in the same transaction, so only
        // one follow-all question is on screen.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("notificationDialog");
        if (fragment != null)
        {
            ft.remove(fragment);
        }

        ft.addToBackStack(null);
        // The dialog's answer is delivered to onResponse(JSONObject, boolean).
        QuestionDialogFragment.newInstance(getString(R.string.follow_all_x_frnds, friendsInviteCount), 0,
                null, getString(R.string.follow_all), getString(R.string.no_thanks)).show(ft, "notificationDialog");
    }

    @Override
    public void onRefreshRequested(int number)
    {
        // The passed number is not used. The task shows the loader, runs the registration check in
        // the background, then rebuilds the list.
        LoadFriendsTask task = new LoadFriendsTask();
        task.execute((Void) null, null);
    }

    /**
     * Resets the stored counts and the shared row index, and creates the section adapter that
     * showFriends fills, with list_header as the separator layout.
     */
    public void init()
    {
        preferences.edit().putInt("TWITTER_FOLLOWED_COUNT", 0).apply();
        preferences.edit().putInt("TWITTER_INVITED_COUNT", 0).apply();
        sectionAdapter = new SectionedListAdapter(this);
        sectionAdapter.separatorLayout = R.layout.list_header;
        SocialFriendsAdapter.sharedIndex = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (authHelper != null)
            authHelper.onActivityResult(requestCode, resultCode, data);
        // For request code 2, a successful result with a cached friend refreshes that friend's
        // row; any other result code closes the screen with the result.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK)
            {
                UsersFbFriends result = CurrentUserHolder.getCachedFriends();
                if (result != null)
                {
                    Objects.toString(result);
                    replaceSelfInFriends();
                }
            }
            else
            {
                finishWithResult();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() != android.R.id.home)
        {
            return super.onOptionsItemSelected(item);
        }
        finishWithResult();
        return true;
    }

    @Override
    public void onResume()
    {
        // A request code can also arrive in the starting intent, and code 2 there triggers the
        // same row refresh as in onActivityResult.
        int request_code = getIntent().getIntExtra("request_code", -1);
        if (request_code != -1 && request_code == 2)
        {
            Bundle bundle = getIntent().getBundleExtra("result_data");
            // The bundle's user only decides whether to refresh; replaceSelfInFriends reads the
            // friend from CurrentUserHolder.
            UsersFbFriends result = (UsersFbFriends) bundle.getSerializable("user");

            if (result != null)
            {
                result.toString();
                replaceSelfInFriends();
            }
        }

        super.onResume();
    }

    /**
     * Swaps the entry matching the cached friend's id for a fresh backend copy at the same index,
     * then rebuilds. When friends is null or empty, nothing runs.
     */
    public void replaceSelfInFriends()
    {
        if (friends != null && !friends.isEmpty())
        {
            int pos = -1;
            for (int i = 0; i < friends.size(); i++)
            {
                // Only the first matching id is replaced, because the loop stops there.
                if (DateFormatHelper.toFriend(friends.get(i), null, null).getFriend_soltatorId().equals(CurrentUserHolder.getCachedFriends().getFriend_soltatorId()))
                {
                    pos = i;
                    break;
                }
            }
            if (pos != -1)
            {
                friends.remove(pos);
                UserBackend user = DateFormatHelper.toBackend(CurrentUserHolder.getCachedFriends());
                friends.add(pos, user);
            }
            // The list is rebuilt even when no entry matched.
            showFriends();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back returns the same followed count as finishWithResult, but without storing it in
        // preferences or sending tracking events.
        setResult(RESULT_OK, new Intent().putExtra("tw_followed_count", followedIds.size()).putExtra("tw_invited_count", 0));
        super.onBackPressed();
    }

    @Override
    public void onDestroy()
    {
        // The result is set again here, so the latest followed count is also present when the
        // screen closes by this path.
        Intent retIntent = new Intent();
        retIntent.putExtra("tw_followed_count", followedIds.size());
        retIntent.putExtra("tw_invited_count", 0);
        setResult(RESULT_OK, retIntent);
        super.onDestroy();
    }

    @Override public void onFriendUpdated(UsersFbFriends friend)
    {
        // Unlike onUserSelected, the friend arrives already converted and is cached as given.
        CurrentUserHolder.cachedFriends = friend;
        if (friend.getFriend_soltatorId() != DEFAULT_INT)
        {
            FriendProfileNavigator.openProfile(TwitterFriendsActivity.this, friend.getFriend_soltatorId());
        }
    }

    @Override
    public void onRefreshed()
    {
    }

    @Override
    public void onCancelled()
    {
    }

    @Override
    public void onResponse(JSONObject object, boolean positive)
    {

    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.btnRetry)
        {
            // Child 0 shows the loader while retry repeats the start-up check. When the device is
            // online but signed out, nothing further runs and the loader stays.
            friendsFlipper.setDisplayedChild(0);

            if (NetworkUtils.isOnline())
            {
                if (TwitterLoginState.isSignedIn())
                {
                    loadFriends();
                }
            }
            else
            {
                showConnectionError();
            }
        }
        else if (id == R.id.tellAFriendAboutSoltatorLayout)
        {
            // This local count shadows the field: the event sends the list size as the total and
            // the field this.followingCount as the followable count.
            int followingCount = friends != null ? friends.size() : 0;
            eventTracker.trackEvent(EventTracker.EventName.FOLLOW_FRIENDS_INVITE_BUTTON, "Total friends using the app", followingCount, "Followings", this.followingCount, "Channel", "Twitter");
            openShareDialog();
        }
        else if (id == R.id.sendinviteparent)
        {
            // A tweet is posted only when a Twitter user name is stored and showFriends has built
            // a share message; otherwise the tap does nothing.
            if (!TextUtils.isEmpty(preferences.getString("twitter_user_name", "")))
            {
                if (!TextUtils.isEmpty(shareMessage))
                {
                    SessionHolder sessionHolder = SessionHolder.getInstance();
                    StatusesService service = sessionHolder.getClient().getStatusesService();
                    // Posts shareMessage as a new status, and TweetCallback receives the outcome.
                    service.update(shareMessage, null, Boolean.FALSE,
                            null, null, null,
                            Boolean.FALSE, Boolean.FALSE, null).enqueue(new TweetCallback(this));
                }
            }
        }
    }

    /**
     * Runs the registration requirement off the main thread, between showing the loader and
     * rebuilding the list.
     */
    public final class LoadFriendsTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... params)
        {
            GuestVerificationGate.requireRegistration(TwitterFriendsActivity.this, new CallbackDispatcher(TwitterFriendsActivity.this, 15));

            return null;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // show loader
            friendsFlipper.setDisplayedChild(0);
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            // Rebuilds from the current friends list; nothing on this path fetches new data.
            showFriends();
        }
    }

    /**
     * Orders UserBackend objects by alias, ignoring case. The casts require the sorted list to
     * hold only UserBackend.
     */
    public final class AliasComparator implements Comparator<Object>
    {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            UserBackend lUser = (UserBackend) lhs;
            UserBackend rUser = (UserBackend) rhs;
            // For example, an empty alias against "Ann" gives Boolean.compare(true, false) = 1, so
            // the empty one goes after.
            String lAlias = lUser.getAlias();
            String rAlias = rUser.getAlias();
            // Empty aliases sort after named ones; two empty aliases count as equal.
            if (!TextUtils.isEmpty(lAlias) && !TextUtils.isEmpty(rAlias))
            {
                // For example, "bob" against "Alice" gives a positive value, so Alice sorts first.
                return lUser.getAlias().compareToIgnoreCase(rUser.getAlias());
            }
            else
                return Boolean.compare(TextUtils.isEmpty(lAlias), TextUtils.isEmpty(rAlias));
        }
    }
}
