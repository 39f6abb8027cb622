/*
 * Lets the user find people to follow, either by a free-text search sent through searchClient or
 * by picking a friend source whose friend list is fetched once from the backend and then filtered
 * on the device. Query changes and source picks both end in loadForQuery, which starts a paged
 * search, shows a cached per-source list, or starts that source's login flow. Backend friend lists
 * come back through storeBackendUsers, which caches the list under the selected source and passes
 * it to filterAndShowUsers. pendingRequests is shared by onCreateView, searchUsers and
 * onRequestDone to drive the selection section's loading indicator. onCreateView has to run before
 * the other methods, because it creates usersAdapter, the views and searchClient that they use.
 */
package app.shopping;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.fragments.BaseFragment;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.jsonModels.WebSocketSearchRequest;
import com.soltator.jsonModels.WebSocketSearchRequestPayload;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.AnimationUtils;
import com.soltator.views.PaginatedRecyclerView;

import app.events.db.ActionDispatcher;
import app.session.SessionHolder;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import app.solbenor.ActionClickListener;
import app.campaign2.ClientHolder;
import app.campaign2.DateFormatHelper;
import app.campaign2.DialogHelper;
import app.campaign2.RequestGate;
import app.campaign2.SmartLockManager;
import app.campaign2.SocialLoginHelper;
import utils.TwitterUtils;
import comparators.ActivityOrderComparator;
import events.FeedHost;
import app.vintage.model.SignInListener;
import app.vintage.model.SearchListener;
import app.vintage.model.TitleProvider;
import app.ui.FeedController;
import app.ui.SourcePillsAdapter;
import app.ui.SourcePillsAdapter.FriendSource;
import app.ui.UserProfileSource;
import account.DeviceIdProvider;
import app.compat.TaggedCallback;
import app.search.ReviewController;
import app.search.ShareController;
import app.checkout3.DispatchClickListener;
import app.dispatch5.TaggedRunnable;
import com.soltator.jsonModels.BasicUser;
import app.social.adapters.UserViewHolder;
import network.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import soltator.web.app.R;

public class FindFriendsFragment2 extends BaseFragment implements SearchListener, ShareController.Listener, ReviewController.Listener, TitleProvider, SignInListener, SourcePillsAdapter.Listener {

    public static final int ZERO;
    public PaginatedRecyclerView recyclerView;
    public RecyclerView pillsRecyclerView;
    public SourcePillsAdapter pillsAdapter;
    public FeedController usersAdapter;
    public View followAllContainer;
    public TextView followAllButton;
    public TextView unfollowAllButton;
    /**
     * Null means plain search mode; otherwise it picks which cached friend list is filtered and
     * shown.
     */
    public FriendSource selectedSource;
    public ClientHolder searchClient;
    /**
     * Set back to false, together with pageOffset back to 0, whenever the query text changes;
     * while true, searchUsers sends nothing.
     */
    public boolean exhausted = false;
    /**
     * Sent as the offset of each search request; onQueryTextChange resets it to 0 so a new query
     * starts from the first page.
     */
    public int pageOffset = 0;
    public String name;
    /**
     * Friend lists cached per source; null means not fetched yet, and loadForQuery then starts
     * that source's login flow instead of showing a list.
     */
    public List<User> facebookUsers;
    public List<User> googleUsers;
    public List<User> twitterUsers;
    public boolean facebookLoginRequested;
    public SoltatorGoRestInterface apiService;
    public AccessToken facebookAccessToken;
    /**
     * Created only when Twitter authorization starts; onActivityResult hands results for request
     * code 140 to it.
     */
    public TwitterAuthClient twitterAuthClient;
    /**
     * Counts loads in flight: each start increments it and starts the selection section's loading,
     * and onRequestDone stops the loading once it falls to zero or below.
     */
    public int pendingRequests = 0;
    /**
     * searchUsers sends a request only when tryAcquire succeeds; loadForQuery resets the gate when
     * the device is offline.
     */
    public final RequestGate requestGate = new RequestGate();

    public FindFriendsFragment2() {
    }

    @Override
    public final void onSignInFailed() {
        // Drops the cached Google token, so the next startGoogleSignIn finds it empty and goes
        // through SmartLockManager sign-in rather than reusing the same token.
        if (!TextUtils.isEmpty(CoreApplication.instance.getWineListPreferences().getString("gmail_access_token", ""))) {
            CoreApplication.instance.getWineListPreferences().edit().putString("gmail_access_token", "").apply();
        }
        CoreApplication.showToastMessage(getString(R.string.gmail_auth_fail));
        // Going back to a null source switches the screen to plain search mode and reloads for the
        // current query.
        setSelectedSource(null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SmartLockManager sees every result first; after that, a successful Facebook login result
        // (RESULT_OK carrying the LoginFragment result key) ends handling here.
        SmartLockManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            Bundle bundle = data != null ? data.getExtras() : null;
            if (bundle != null && bundle.containsKey("com.facebook.LoginFragment:Result") && resultCode == -1) {
                return;
            }
        }
        // Results for request code 140 go to the Twitter client only if authorization was started
        // from this fragment.
        if (requestCode == 140) {
            TwitterAuthClient authClient = this.twitterAuthClient;
            if (authClient != null) {
                authClient.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final String getSearchQuery() {
        String query = this.name;
        // Never returns null, so callers can split the query or test it for emptiness without a
        // check.
        return query == null ? "" : query;
    }

    @Override
    public final void onQueryTextChange(String searchString) {
        // Query events that come before onCreateView has built the adapter are ignored.
        if (this.usersAdapter == null) {
            return;
        }
        this.name = searchString;
        this.pageOffset = 0;
        this.exhausted = false;
        // A non-empty query hides the status views. An empty one shows onboarding when no account
        // is connected and, in search mode, the filter and scroll placeholders.
        if (!TextUtils.isEmpty(searchString)) {
            this.hideStatusViews();
        } else {
            if (!NetworkUtils.hasConnectedAccount()) {
                this.usersAdapter.setOnboardingLoading(true);
            }
            if (this.selectedSource == null) {
                this.usersAdapter.setFilterLoading(true);
                this.usersAdapter.setScrollLoading(true);
            }
        }
        this.usersAdapter.setShareLoading(false);
        // With no source and no text there is nothing to search, so the list is emptied and no
        // request is made; text or a chosen source both lead to loadForQuery.
        if (this.selectedSource == null && TextUtils.isEmpty(searchString)) {
            this.usersAdapter.clearItems();
        }
        if (!TextUtils.isEmpty(searchString) || this.selectedSource != null) {
            this.loadForQuery(searchString);
        }
    }

    @Override
    public final void onSearchClosed() {
    }

    /**
     * Three cases. Online with no source: clear the list and search if there is text. Online with
     * a source: show the cached list for it, or start that source's login. Offline: reset the gate
     * and show a cached list if there is one, otherwise a snackbar.
     */
    public final void loadForQuery(String searchQuery) {
        List<User> users;
        this.name = searchQuery;
        if (NetworkUtils.isOnline()) {
            if (this.selectedSource == null) {
                this.usersAdapter.clearItems();
                if (!TextUtils.isEmpty(searchQuery)) {
                    this.searchUsers(searchQuery);
                } else {
                    this.usersAdapter.setFilterLoading(true);
                    this.usersAdapter.setScrollLoading(true);
                }
                return;
            }
            this.hideStatusViews();
            // Ordinals 0, 1 and 2 pick the Facebook, Google and Twitter caches; any other ordinal
            // leaves users null.
            switch (this.selectedSource.ordinal()) {
                case 0:
                    users = this.facebookUsers;
                    break;
                case 1:
                    users = this.googleUsers;
                    break;
                case 2:
                    users = this.twitterUsers;
                    break;
                default:
                    users = null;
                    break;
            }
            if (users != null) {
                this.filterAndShowUsers(users);
                return;
            }
            this.usersAdapter.clearItems();
            // No cached list, so the source's login or fetch is started; its callbacks later fill
            // the cache and display it.
            switch (this.selectedSource.ordinal()) {
                case 0:
                    this.facebookLoginRequested = true;
                    // user_friends is always requested. With a known token, the token is refreshed
                    // and the permission list goes to FacebookTokenRefreshCallback; otherwise a
                    // full login asks for the extra read permissions as well.
                    ArrayList<String> arrayList = new ArrayList<String>(Collections.singletonList("user_friends"));
                    if (this.facebookAccessToken != null) {
                        AccessToken.refreshCurrentAccessTokenAsync(new FacebookTokenRefreshCallback(this, arrayList));
                    } else {
                        arrayList.addAll(Arrays.asList(DateFormatHelper.READ_PERMISSIONS));
                        LoginManager.getInstance().logInWithReadPermissions(this.getActivity(), arrayList);
                    }
                    break;
                case 1:
                    this.startGoogleSignIn();
                    break;
                case 2:
                    // Without a Twitter session, authorization runs first and reports to
                    // TwitterLoginCallback2; with one, the friends are fetched at once.
                    if (!TwitterUtils.isLoggedIn()) {
                        this.twitterAuthClient = new TwitterAuthClient();
                        this.twitterAuthClient.authorize(this.getActivity(), new TwitterLoginCallback2(this));
                    } else {
                        this.loadTwitterFriends();
                    }
            }
            return;
        }
        // Offline, no network request is made; only an already cached list for the selected source
        // can be shown.
        this.requestGate.reset();
        if (this.selectedSource != null) {
            this.hideStatusViews();
            switch (this.selectedSource.ordinal()) {
                case 0:
                    users = this.facebookUsers;
                    break;
                case 1:
                    users = this.googleUsers;
                    break;
                case 2:
                    users = this.twitterUsers;
                    break;
                default:
                    users = null;
                    break;
            }
            if (users != null) {
                this.filterAndShowUsers(users);
                return;
            }
        }
        DialogHelper.showSnackbarResId(this.getActivity(), R.string.please_make_sure_you_are_online);
    }

    /**
     * With no source the given list is shown unchanged. With a source, a copy is filtered by the
     * query and also drives the follow-all controls, so the cached list itself is never modified.
     */
    public final void filterAndShowUsers(List<User> users) {
        if (this.usersAdapter == null) {
            return;
        }
        if (this.selectedSource != null) {
            this.usersAdapter.setShareLoading(false);
            LinkedList<User> linkedList = new LinkedList<User>(users);
            if (!TextUtils.isEmpty(this.getSearchQuery())) {
                // The query is split on single spaces, so a double space makes an empty word, and
                // an empty word matches every alias.
                String[] searchParts = this.getSearchQuery().split(" ");
                Iterator<User> iterator = linkedList.iterator();
                // Keep a user when any word of the query occurs in the alias, ignoring case
                nextUser: while (iterator.hasNext()) {
                    User user = iterator.next();
                    int partCount = searchParts.length;
                    int index = 0;
                    while (index < partCount) {
                        String s = searchParts[index];
                        // Pattern.quote makes regex characters in the query literal. Example: the
                        // query "ann lee" keeps aliases "Leeanne" and "Annika" and drops "Bob".
                        Matcher matcher = Pattern.compile(Pattern.quote(s), Pattern.CASE_INSENSITIVE).matcher(user.getAlias());
                        if (matcher.find()) continue nextUser;
                        ++index;
                    }
                    iterator.remove();
                }
            }
            // Share loading was cleared above, so it ends up on only when this filtered result is
            // empty.
            if (linkedList.isEmpty()) {
                this.usersAdapter.setShareLoading(true);
            }
            // Follow-all controls need at least 3 users. Both buttons start hidden (8 is
            // View.GONE), and only follow-all comes back (0 is View.VISIBLE). Example: 5 users who
            // are all already followed still show the container with "5" labels, but no button.
            if (linkedList.size() >= 3) {
                this.followAllButton.setText(this.getString(R.string.follow_all_x_friends, linkedList.size()));
                this.unfollowAllButton.setText(this.getString(R.string.unfollow_all_x_friends, linkedList.size()));
                this.followAllButton.setVisibility(8);
                this.unfollowAllButton.setVisibility(8);
                int viewType = UserViewHolder.TYPE_USER;
                // Follow all is offered once a user is neither followed nor requested
                boolean canFollowAll = false;
                // The loop stops at the first user who is neither followed nor has a pending
                // request, since one such user is enough to offer follow all.
                for (User user : linkedList) {

                    UserVisibility visibilityFor = UserViewHolder.getVisibilityFor(user);
                    UserRelationship userRelationship = user.getUserRelationship();
                    boolean followRequested = false;
                    if (userRelationship != null) {
                        followRequested = userRelationship.getFollow_requested();
                    }
                    boolean followedByMe = false;
                    if (userRelationship != null) {
                        followedByMe = userRelationship.getIs_followed_by_me();
                    }
                    boolean canFollow = false;
                    boolean canRequest = false;
                    if (!followRequested && !followedByMe) {
                        // A non-null visibility other than authorized means following needs a
                        // request; both cases count the same toward canFollowAll.
                        if (visibilityFor != null && !visibilityFor.equals(UserVisibility.authorized)) {
                            canRequest = true;
                        } else {
                            canFollow = true;
                        }
                    }
                    if (canFollow || canRequest) {
                        canFollowAll = true;
                        break;
                    }
                }
                if (canFollowAll) {
                    this.followAllButton.setVisibility(0);
                }
                if (8 == this.followAllContainer.getVisibility()) {
                    AnimationUtils.showView(this.followAllContainer);
                }
            } else if (this.followAllContainer.getVisibility() == 0) {
                AnimationUtils.hideView(this.followAllContainer);
            }
            // From here on the filtered copy is what gets displayed.
            users = linkedList;
        }
        FeedController controller = this.usersAdapter;
        ArrayList<UserProfileSource> items = new ArrayList<UserProfileSource>();
        if (!users.isEmpty()) {
            for (User user : users) {
                items.add(new UserProfileSource(user));
            }
        }
        controller.setItems(items, true);
    }

    public final boolean hasLaunchExtra() {
        // Returns false whenever the activity or its intent is missing or the activity is
        // finishing, so the extras are only read from a live activity.
        if (this.getActivity() == null || this.getActivity().isFinishing() || this.getActivity().getIntent() == null) {
            return false;
        }
        if (this.getActivity().getIntent().getBooleanExtra("LAUNCH_FACEBOOK_FRIENDS", false)) {
            return true;
        }
        if (this.getActivity().getIntent().getBooleanExtra("LAUNCH_GMAIL_CONTACTS", false)) {
            return true;
        }
        return this.getActivity().getIntent().getBooleanExtra("LAUNCH_TWITTER_FRIENDS", false);
    }

    public final void hideStatusViews() {
        this.usersAdapter.setOnboardingLoading(false);
        this.usersAdapter.setFilterLoading(false);
        this.usersAdapter.setScrollLoading(false);
    }

    /**
     * Falls back to search mode unless force is set and the current token is non-empty and carries
     * user_friends. Even then a friends request goes out only when a Facebook user id is stored;
     * otherwise nothing changes.
     */
    public final void loadFacebookFriends(JSONObject object, boolean force) {
        if (!force || AccessToken.getCurrentAccessToken() == null || TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken()) || AccessToken.getCurrentAccessToken().getPermissions() == null || !AccessToken.getCurrentAccessToken().getPermissions().contains("user_friends")) {
            this.setSelectedSource(null);
            return;
        }
        String string = CoreApplication.instance.getWineListPreferences().getString("facebook_user_id", "");
        String string2 = AccessToken.getCurrentAccessToken() != null ? AccessToken.getCurrentAccessToken().getToken() : null;
        if (!TextUtils.isEmpty(string)) {
            Call<List<UserBackend>> friends = this.apiService.getSocialFriends(SocialNetwork.facebook, string, string2);
            // The answer is handled by FriendsListCallback.
            friends.enqueue(new FriendsListCallback(this));
        }
    }

    public final void loadTwitterFriends() {
        app.session.TwitterSession twitterSession = SessionHolder.getInstance().session.get();
        TwitterAuthToken twitterAuthToken = twitterSession.getAuthToken();
        // The backend gets the Twitter user id and the token and secret joined as "token|secret".
        // This reads the session without a null check; loadForQuery calls it only after
        // TwitterUtils.isLoggedIn returns true.
        Call<List<UserBackend>> results = apiService.getSocialFriends(SocialNetwork.twitter, String.valueOf(twitterSession.getId()), twitterAuthToken.token + "|" + twitterAuthToken.secret);
        results.enqueue(new retrofit2.Callback<List<UserBackend>>() {
            @Override
            public final void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
                // Responses that arrive after the activity is gone or finishing are dropped.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (response.isSuccessful()) {
                        List<UserBackend> results2 = response.body();
                        if (results2 != null && !results2.isEmpty()) {
                            storeBackendUsers(FindFriendsFragment2.this, results2);
                        } else {
                            finishEmptyLoad(FindFriendsFragment2.this);
                        }
                    } else {
                        // An unsuccessful HTTP status is handled like a network failure: an error
                        // toast and the empty section.
                        onFailure(call, null);
                    }
                }
            }

            @Override
            public final void onFailure(Call<List<UserBackend>> call, Throwable t) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    CoreApplication.showToast(R.string.error);
                    finishEmptyLoad(FindFriendsFragment2.this);
                }
            }
        });
    }

    /**
     * Converts backend users to User objects. When a source is selected it sorts them with
     * ActivityOrderComparator(4) and caches them under whichever source is selected when the
     * response arrives, then displays them through filterAndShowUsers.
     */
    public static void storeBackendUsers(final FindFriendsFragment2 findFriendsFragment2, List apiUsers) {
        List<User> googleUsers2 = new ArrayList<User>();
        if (!apiUsers.isEmpty()) {
            Iterator<UserBackend> iterator = apiUsers.iterator();
            while (iterator.hasNext()) {
                googleUsers2.add(DeviceIdProvider.toUser(iterator.next()));
            }
        }
        if (findFriendsFragment2.selectedSource != null) {
            Collections.sort(googleUsers2, new ActivityOrderComparator(4));
            switch (findFriendsFragment2.selectedSource.ordinal()) {
                case 0:
                    findFriendsFragment2.facebookUsers = googleUsers2;
                    break;
                case 1:
                    findFriendsFragment2.googleUsers = googleUsers2;
                    break;
                case 2:
                    findFriendsFragment2.twitterUsers = googleUsers2;
            }
        }
        findFriendsFragment2.filterAndShowUsers(googleUsers2);
    }

    @Override
    public final void onGoogleCredentials(String accessToken, String string1) {
        // Nothing happens unless a Google user id has been stored; the token and a dispatcher
        // bound to this fragment are passed to SocialLoginHelper.connectGoogle.
        String string2 = CoreApplication.instance.getWineListPreferences().getString("googleplus_user_id", "");
        if (!TextUtils.isEmpty(string2)) {
            new SocialLoginHelper();
            SocialLoginHelper.connectGoogle(string2, accessToken, new ActionDispatcher(7, this, accessToken));
        }
    }

    /**
     * Nothing is sent once exhausted is set or the gate refuses. Each request asks for 20 users
     * from pageOffset, and the query is prefixed with "@".
     */
    public final void searchUsers(String query) {
        if (!this.exhausted && this.requestGate.tryAcquire()) {
            this.recyclerView.disableOnScrollListener();
            // Pairs with onRequestDone, which decrements the counter when a load ends.
            if (++this.pendingRequests > 0) {
                this.usersAdapter.selectionSection.startLoading();
            }
            // The offset is read before the request is built, so a request always carries the
            // pageOffset current at that moment.
            ClientHolder holder = this.searchClient;
            int offset = this.pageOffset;
            try {
                WebSocketSearchRequest request = new WebSocketSearchRequest();
                request.id = "1";
                request.payload = new WebSocketSearchRequestPayload();
                request.payload.search = "@" + query;
                request.payload.limit = 20;
                request.payload.offset = offset;

                // Any exception while building or sending is reported through the same callback as
                // an empty result.
                holder.client.sendSearchRequest(request);
            } catch (Exception e) {
                ((Callback) holder.callback).onNoResults();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views and adapters are wired up before any setSelectedSource call below, because
        // setSelectedSource uses pillsRecyclerView, pillsAdapter and usersAdapter.
        View inflate = inflater.inflate(R.layout.fragment_find_friends, container, false);
        this.followAllContainer = inflate.findViewById(R.id.follow_all);
        this.followAllButton = inflate.findViewById(R.id.follow_all_button);
        this.unfollowAllButton = inflate.findViewById(R.id.unfollow_all_button);
        this.pillsRecyclerView = inflate.findViewById(R.id.pills_recycler_view);
        this.recyclerView = inflate.findViewById(R.id.recycler_view);
        this.unfollowAllButton.setOnClickListener(new DispatchClickListener(this, 12));
        this.followAllButton.setOnClickListener(new ActionClickListener(this, 4));
        this.pillsAdapter = new SourcePillsAdapter(this);
        this.pillsRecyclerView.setAdapter(this.pillsAdapter);
        this.usersAdapter = new FeedController(this.getActivity(), this);
        try {
            // The share listener is the host activity only if it implements
            // ShareController.Listener; a failed cast is logged and leaves that listener unset.
            ShareController.Listener activity = (ShareController.Listener) this.getActivity();
            this.usersAdapter.shareSection.listener = activity;
        } catch (Exception ex) {
            Log.e("FindFriendsFragment", "Exception", ex);
        }
        this.usersAdapter.emptySection.listener = this;
        // Onboarding appears only when there is no launch extra, no stored Facebook or Twitter
        // user name and no connected account; in every other case the source pills are shown at
        // once.
        boolean hasFacebookOrTwitterId = CoreApplication.instance.getWineListPreferences().getString("facebook_user_name", null) != null || CoreApplication.instance.getWineListPreferences().getString("twitter_user_name", null) != null;
        if (!this.hasLaunchExtra() && !hasFacebookOrTwitterId && !NetworkUtils.hasConnectedAccount()) {
            this.usersAdapter.setOnboardingLoading(true);
        } else {
            this.pillsRecyclerView.setVisibility(View.VISIBLE);
        }
        this.recyclerView.setAdapter(this.usersAdapter);
        this.recyclerView.addOnLoadMoreListener(new TaggedCallback(this, 25));
        // The extras are checked in order, so if several are set the last matching one (Twitter)
        // ends up selected.
        if (this.hasLaunchExtra()) {
            if (this.getActivity().getIntent().getBooleanExtra("LAUNCH_FACEBOOK_FRIENDS", false)) {
                this.setSelectedSource(FriendSource.FACEBOOK);
            }
            if (this.getActivity().getIntent().getBooleanExtra("LAUNCH_GMAIL_CONTACTS", false)) {
                this.setSelectedSource(FriendSource.GOOGLE);
            }
            if (this.getActivity().getIntent().getBooleanExtra("LAUNCH_TWITTER_FRIENDS", false)) {
                this.setSelectedSource(FriendSource.TWITTER);
            }
        }
        // Top users for the stored country and featured users, 10 each from offset 0, are loaded
        // at the same time, and each one adds to pendingRequests.
        if (++this.pendingRequests > 0) {
            this.usersAdapter.selectionSection.startLoading();
        }
        String googleQuery = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        apiService.topUsers(googleQuery, 0, 10).enqueue(new RankingsCallback(this, googleQuery));
        if (++this.pendingRequests > 0) {
            this.usersAdapter.selectionSection.startLoading();
        }
        apiService.getFeaturedUsers(0, 10).enqueue(new UserListCallback(this));
        // The search client is created last and bound to the view's lifecycle owner, so searches
        // can only be sent after onCreateView has returned.
        this.searchClient = new ClientHolder(new Callback(this), this.getViewLifecycleOwner());
        return inflate;
    }

    /**
     * Resets the scroll, empty and share states, reveals the pills if they were hidden, marks the
     * chosen pill, and reloads for the current query. A null source also hides the follow-all
     * controls and returns to search mode.
     */
    @Override
    public final void setSelectedSource(FriendSource friendSource) {
        Objects.toString(friendSource);
        this.selectedSource = friendSource;
        this.usersAdapter.setScrollLoading(false);
        this.usersAdapter.emptySection.hide();
        this.usersAdapter.setShareLoading(false);
        // The first source pick replaces onboarding with the pills (8 is View.GONE).
        if (this.pillsRecyclerView.getVisibility() == 8) {
            AnimationUtils.showView(this.pillsRecyclerView);
            this.usersAdapter.setOnboardingLoading(false);
        }
        if (FriendSource.TWITTER.equals(friendSource)) {
            // Twitter is scrolled to pill position 2 so that it is brought into view.
            this.pillsRecyclerView.scrollToPosition(2);
        }
        SourcePillsAdapter adapter = this.pillsAdapter;
        adapter.selected = friendSource;
        adapter.notifyDataSetChanged();
        if (friendSource == null) {
            AnimationUtils.hideView(this.followAllContainer);
        }
        this.loadForQuery(this.getSearchQuery());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws all rows on each resume so they show any state that changed while the fragment
        // was paused.
        this.usersAdapter.notifyDataSetChanged();
    }

    @Override
    public final String getTitle() {
        // Empty in search mode; otherwise the label of the selected source.
        return this.selectedSource != null ? this.getString(this.selectedSource.labelRes) : "";
    }

    public static void onRequestDone(FindFriendsFragment2 findFriendsFragment2) {
        // The counter may drop below zero; stopLoading is called whenever it is zero or less.
        if (--findFriendsFragment2.pendingRequests <= 0) {
            findFriendsFragment2.usersAdapter.selectionSection.stopLoading();
        }
    }

    /**
     * Shows the empty section and turns scroll loading back on after a load that found nothing or
     * failed.
     */
    public static void finishEmptyLoad(FindFriendsFragment2 fragment) {
        fragment.usersAdapter.emptySection.show();
        fragment.usersAdapter.setScrollLoading(true);
    }

    public final void startGoogleSignIn() {
        final Activity activity = this.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A cached Google token skips SmartLock and runs Google sign-in directly with the
        // read-only contacts scope. The intent is started from the activity with request code
        // 9002, and this fragment is set as SmartLockManager's listener first.
        final String cached = CoreApplication.instance.getWineListPreferences().getString("gmail_access_token", "");
        if (TextUtils.isEmpty(cached)) {
            SmartLockManager.getInstance().signIn(this.getActivity(), this);
            return;
        }
        SmartLockManager smartLockManager = SmartLockManager.getInstance();
        ComponentActivity componentActivity = this.getActivity();
        smartLockManager.saveListener = this;
        // Default sign-in options extended with the read-only contacts scope and the server client id
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/contacts.readonly"))
                .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", true)
                .build();
        smartLockManager.googleSignInClient = GoogleSignIn.getClient(componentActivity, gso);
        componentActivity.startActivityForResult(smartLockManager.googleSignInClient.getSignInIntent(), 9002);
    }

    /**
     * Receives the answers of the user search. Updates are applied on the UI thread and only
     * while the activity is alive.
     */
    public static final class Callback implements ClientHolder.Callback {
        public final FindFriendsFragment2 fragment;

        public Callback(FindFriendsFragment2 fragment) {
            this.fragment = fragment;
        }

        /** A page of found users, on the UI thread. */
        public final void onSuggestionReceived(List<BasicUser> users) {
            // TaggedRunnable(19) is run right away on the calling thread.
            new TaggedRunnable(19, this, users).run();
        }

        /** No users, or the request could not be sent. */
        public final void onNoResults() {
            // Nothing is posted once the activity is gone or finishing.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new androidx.activity.b_2(this, 27));
            }
        }
    }

    static {
        ZERO = 0;
    }
}
