/*
 * Follows the signed-in user's Facebook friends on the app's service, or just remembers which
 * friends are not followed, depending on the autofollow preference. It fetches the friend list
 * with the current Facebook token and checks each friend's relationship flag against a set of
 * friend ids stored in shared preferences. It then writes the updated set back. Follow requests
 * are sent asynchronously, two seconds apart, and their responses go to ErrorParser. The job runs
 * at priority 1 with no network requirement and no group.
 */
package app.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import android.content.SharedPreferences;
import android.util.ArraySet;

import errors.ErrorParser;
import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class FacebookFriendsAutoFollowJob extends BaseJob {

    public FacebookFriendsAutoFollowJob() {
        super(new Params(1));
    }

    @Override
    public final void onRun() throws Throwable {
        SharedPreferences preferences;
        // Runs only with a signed-in user id and a current Facebook token; otherwise it does
        // nothing.
        if (CoreApplication.getUserId() != 0L && AccessToken.getCurrentAccessToken() != null) {
            preferences = CoreApplication.instance.getWineListPreferences();
            Set<String> nonFollowedFriends = preferences.getStringSet("pref_non_followed_friends", null);
            // Mutable copy of the stored set, because the set returned by getStringSet must not be
            // modified; all additions go here.
            Set<String> notFollowedList = new ArraySet<>();

            if (nonFollowedFriends != null) {
                notFollowedList.addAll(nonFollowedFriends);
            }

            final SoltatorGoRestInterface restClient = getRestClient();

            // Look through all facebook friends,
            // and auto follow friends not being followed already if autofollow fb friends setting is true

            // fetch id's of facebook friends, and idx info from soltator (is the user followed already?)
            final Response response = restClient.getSocialFriends(SocialNetwork.facebook,
                    AccessToken.getCurrentAccessToken().getUserId(), AccessToken.getCurrentAccessToken().getToken()).execute();
            if (response.isSuccessful()) {
                List<UserBackend> friends = (List<UserBackend>) response.body();
                if (friends != null && !friends.isEmpty()) {

                    // With autofollow off, ids of friends not yet followed are added to the set
                    // and nobody is followed.
                    if (!preferences.getBoolean("prefs_fb_autofollow_friends", false)) {
                        // Auto follow is not enabled - so remember users that are not followed
                        for (UserBackend user : friends) {
                            if (user.relationship != null) {
                                if (!user.relationship.getIs_followed_by_me()) {
                                    notFollowedList.add(String.valueOf(user.getId()));
                                }
                            }
                        }
                    } else {
                        if (preferences.getBoolean("prefs_fb_autofollow_friends", false)) {
                            for (UserBackend shallowUser : friends) {
                                if (shallowUser.relationship != null) {
                                    // Friends already in the stored set are skipped, so each
                                    // friend is tried at most once across runs even if the follow
                                    // did not take effect.
                                    if (!shallowUser.relationship.getIs_followed_by_me() && !notFollowedList.contains(String.valueOf(shallowUser.getId()))) {

                                        // User is not being followed yet so go ahead and follow!

                                        if (shallowUser.getVisibility().equals(UserVisibility.all) || shallowUser.getVisibility().equals(UserVisibility.authorized)) {
                                            try {
                                                // Blocks this job's thread for two seconds before
                                                // each follow request to space requests out; an
                                                // interrupt just ends the pause early.
                                                Thread.sleep(2000L); // a simple way to reduce request rate
                                            } catch (Exception e) {
                                                // ignored
                                            }
                                            // Sent asynchronously, so the job does not wait for
                                            // the result, and only friends with visibility all or
                                            // authorized reach this call.
                                            getRestClient().followUser(shallowUser.getId()).enqueue(new FollowUserCallback());
                                        }

                                        // Recorded whether or not a request was sent, including
                                        // friends whose visibility ruled out a follow.
                                        notFollowedList.add(String.valueOf(shallowUser.getId()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // An empty set is not written, so a stored value stays as it is; a new HashSet is
            // saved so the preference holds its own copy.
            if (!notFollowedList.isEmpty()) {
                Set<String> hs = new HashSet<>();
                hs.addAll(notFollowedList);
                preferences.edit().putStringSet("pref_non_followed_friends", hs).apply();
            }
        }
    }

    @Override
    public final void onAdded() {
    }

    @Override
    protected final void onCancel(int arg0, Throwable arg1) {
    }

    @Override
    protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRetries) {
        return null;
    }

    /**
     * Failures are dropped silently; every response, error responses included, goes to
     * ErrorParser.handleResponse.
     */
    public static final class FollowUserCallback implements Callback<Void> {

        @Override
        public final void onFailure(Call<Void> call, Throwable t) {
        }

        @Override
        public final void onResponse(Call<Void> call, Response<Void> response) {
            ErrorParser.handleResponse(response);
        }
    }
}
