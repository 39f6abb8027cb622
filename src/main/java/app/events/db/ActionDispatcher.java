/*
 * Bundles several unrelated callbacks into one class: each interface method casts f$0 and f$1 to
 * the types it needs, so an instance only works for the callback whose pair it was built with, and
 * onSuccess also branches on $r8$classId. onUserData merges user data into pre-chat fields, builds
 * linked Case and Contact entities, picks a country button id and asks for agent availability.
 * apply loads a batch of stored events and attaches their metadata rows. The other callbacks
 * follow or request to follow users, toggle a relationship, drop a finished request key from a
 * shared store, store a sign-in token, fan out a deferred provider and report a payment method
 * row's delete action.
 */
package app.events.db;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.stripe.android.view.PaymentMethodsAdapter;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.SendFriendActionWorker;

import app.analytics.EventTracker;

import async.AsyncResult;

import availability.AvailabilityClient;
import availability.AvailabilityRequestHandler;

import availabilitystate.AvailabilityResult;

import handlers.CaseSubmitHandler;

import com.google.android.datatransport.Priority;

import chatconfig.ChatConfiguration;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

import app.database.DatabaseHelper;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

import app.social.FollowerListState;

import app.ui.SocialFriendsAdapter;

import app.shopping.FindFriendsFragment2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import rendavan.RendaVanClient;

import locale.LocaleProvider;

import network.ConnectionInfo;

import prechat.ChatEntity;
import prechat.PreChatField;

import requests.RequestBuilder;
import requests.RequestCodec;
import requests.Route;

import requeststore.ResultStore;

import app.session.SessionUtils;

import app.campaign2.GuestVerificationGate;
import app.campaign2.SocialLoginHelper;
import shared.UserConverters;

import strings.StringUtils;

import support.AvailabilityHandler;
import support.salesforce.SalesforceSupport;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import app.social.adapters.UserViewHolder;

import checks.Checks;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import soltator.web.app.R;

public final class ActionDispatcher implements EventStore.DbCallback, Deferred.DeferredHandler, Continuation, AccessibilityViewCommand, GuestVerificationGate.LikeRequestCallback, DecimalReviewFragment.ReviewCallback, SocialLoginHelper.SocialLoginCallback, SalesforceSupport.UserDataCallback {
    /**
     * Only onSuccess reads this: 4 picks the adapter follow-button path, and any other value picks
     * the relationship toggle.
     */
    public final int $r8$classId;
    /**
     * f$0 and f$1 have no fixed type, and each callback casts them to its own types, so calling a
     * method on an instance built for another callback fails with ClassCastException.
     */
    public final Object f$0;
    public final Object f$1;

    /**
     * Stores the selector and both values unchanged; nothing is checked until a callback casts
     * them.
     */
    public ActionDispatcher(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override // support.salesforce.SalesforceSupport.UserDataCallback
    public final void onUserData(HashMap map) {
        // f$0 is the pre-chat field list, which is changed in place below, and f$1 must be a
        // CaseSubmitHandler (it is cast to one further down).
        List fields = (List) this.f$0;
        SalesforceSupport.CaseCallback caseCallback = (SalesforceSupport.CaseCallback) this.f$1;
        List<String> languageCodes = SalesforceSupport.languageCodes;
        // When fields is null, the user data is not merged. Names are collected first, so a map
        // entry whose key already names a field is skipped and the existing field wins. For
        // example, fields [Email] and map {Email, Name} add only a Name field, with the key passed
        // as both name arguments.
        if (fields != null) {
            ArrayList names = new ArrayList();
            for (PreChatField field : (List<PreChatField>) fields) {
                names.add(field.name);
            }
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (!names.contains(entry.getKey())) {
                    fields.add(new PreChatField((String) entry.getKey(), entry.getValue(), true, (String) entry.getKey()));
                }
            }
        }
        // The handler carries the listener, activity and label that the availability handler needs
        // at the end.
        CaseSubmitHandler chatRequest = (CaseSubmitHandler) caseCallback;
        SalesforceSupport.CaseCallback listener = (SalesforceSupport.CaseCallback) chatRequest.adapter;
        Activity activity = (Activity) chatRequest.vintage;
        String label = (String) chatRequest.price;
        ChatEntity.Builder caseBuilder = new ChatEntity.Builder();
        caseBuilder.enabled = true;
        caseBuilder.objectType = "Case";
        // addFieldMappings takes true for the Case and false for the Contact. The Contact links to
        // the Case by name through ContactId, so the Case entity must exist first to supply
        // caseEntity.name.
        SalesforceSupport.addFieldMappings(fields, caseBuilder, true);
        Pattern pattern = Checks.pattern;
        caseBuilder.name = "Case";
        ChatEntity caseEntity = new ChatEntity(caseBuilder);
        ChatEntity.Builder contactBuilder = new ChatEntity.Builder();
        contactBuilder.enabled = true;
        contactBuilder.objectType = "Contact";
        contactBuilder.linkedEntity = caseEntity.name;
        contactBuilder.linkField = "ContactId";
        SalesforceSupport.addFieldMappings(fields, contactBuilder, false);
        contactBuilder.name = "Contact";
        ChatEntity contactEntity = new ChatEntity(contactBuilder);
        // Reads the country preference, which defaults to the device country lowercased with the
        // root locale, so "DE" becomes "de".
        String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", Locale.getDefault().getCountry().toLowerCase(Locale.ROOT));
        // For Belgium the lookup key also carries the language code.
        if ("be".equals(country)) {
            StringBuilder builder = StringUtils.builderOf(country, "_");
            SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();
            String languageCode = LocaleProvider.getInstance().getLanguageCode();
            // A stored localeCode wins. Without one, device language "fr" gives "be_fr" if
            // languageCodes contains "fr", and "be_en" otherwise.
            country = builder.append(preferences.getString("localeCode", !SalesforceSupport.languageCodes.contains(languageCode) ? "en" : languageCode)).toString();
        }
        String buttonId = null;
        // A lookup that throws leaves buttonId null, which then falls through to the default entry
        // stored under the empty key.
        try {
            buttonId = (String) SalesforceSupport.countryRecordIds.get(country);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(buttonId)) {
            buttonId = (String) SalesforceSupport.countryRecordIds.get("");
        }
        // Without a button id, no configuration is built and no availability request is made, so
        // the listener is never reached on that path.
        if (!TextUtils.isEmpty(buttonId) && !TextUtils.isEmpty("YOUR_ORGANIZATION_ID") && !TextUtils.isEmpty("YOUR_DEPLOYMENT_ID")
                && !TextUtils.isEmpty("d.la2-c2-ia2.salesforceliveagent.com")) {
            ChatConfiguration.Builder configBuilder = new ChatConfiguration.Builder(buttonId);
            configBuilder.preChatFields = fields;
            // Entities are passed in the order contact, then case.
            configBuilder.entities = Arrays.asList(new ChatEntity[]{contactEntity, caseEntity});
            Checks.requireNotEmpty(configBuilder.organizationId, "Organization ID");
            Checks.requireNotEmpty(configBuilder.buttonId, "Button ID");
            Checks.requireNotEmpty(configBuilder.deploymentId, "Deployment ID");
            Checks.requireNotNull(configBuilder.serverHost);
            ChatConfiguration configuration = new ChatConfiguration(configBuilder);
            AvailabilityClient.Builder clientBuilder = new AvailabilityClient.Builder();
            clientBuilder.configuration = configuration;
            AvailabilityClient client = clientBuilder.build();
            // result is what the AvailabilityHandler subscribed below listens to; the request
            // handler built from it is the one that receives the response.
            AsyncResult result = new AsyncResult<>();
            try {
                RendaVanClient rendaVanClient = client.clientFactory.create();
                AvailabilityRequestHandler handler = new AvailabilityRequestHandler(client.settings, result, client.connectionInfo, rendaVanClient);
                ConnectionInfo connectionInfo = client.connectionInfo;
                RequestCodec codec = rendaVanClient.codec;
                Route route = rendaVanClient.createRoute(connectionInfo, 0);
                // The request is built from the client's codec, route and session, and the handler
                // is attached to the outcome of the transport's send.
                rendaVanClient.transport.send(RequestBuilder.build(codec, route, AvailabilityResult.class, rendaVanClient.session)).addHandler(handler);
            } catch (Exception e) {
                // If building or sending the request fails, result becomes one that already holds
                // AvailabilityResult(3, settings id), so the subscriber still runs on both paths.
                result = AsyncResult.of(new AvailabilityResult(3, client.settings.id));
            }
            result.subscribe(new AvailabilityHandler(listener, configuration, activity, label));
        }
    }

    @Override // app.events.db.EventStore.DbCallback
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.f$0;
        TransportContext eventSpec = (TransportContext) this.f$1;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // First fills the batch from the requested context's own priority, up to getBatchSize().
        ArrayList events = eventStore.loadEvents(database, eventSpec, eventStore.limits.getBatchSize());
        // Fill the rest of the batch from the other categories.
        for (Priority eventCategory : Priority.values()) {
            if (eventCategory != eventSpec.getPriority()) {
                int size = eventStore.limits.getBatchSize() - events.size();
                if (size <= 0) {
                    break;
                } else {
                    events.addAll(eventStore.loadEvents(database, eventSpec.withPriority(eventCategory), size));
                }
            }
        }
        HashMap map = new HashMap();
        // Builds a clause such as "event_id IN (5,9,12)" from the loaded ids, with commas only
        // between them, so all their metadata comes back in one query.
        StringBuilder sb2 = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb2.append(((PersistedEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                sb2.append(',');
            }
        }
        sb2.append(')');
        // The row handler gathers rows into map, and the loop below reads it as a Set of
        // MetadataEntry keyed by event id as a Long.
        EventStore.forEachRow(database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb2.toString(), null, null, null, null), new com.facebook.appevents.ml.a_2(map, 4));
        // Events that have metadata are replaced in place through the iterator by a rebuilt
        // PersistedEvent that keeps the id and transport context. Events with no rows stay as
        // loaded, and list order is kept.
        ListIterator<PersistedEvent> listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent next = listIterator.next();
            if (map.containsKey(Long.valueOf(next.getId()))) {
                EventInternal.Builder builder = next.getEvent().toBuilder();
                for (EventStore.MetadataEntry metadataEntry : (Set<EventStore.MetadataEntry>) map.get(Long.valueOf(next.getId()))) {
                    builder.addMetadata(metadataEntry.name, metadataEntry.value);
                }
                long id = next.getId();
                TransportContext spec = next.getTransportContext();
                EventInternal metadata = builder.build();
                PersistedEvent eventRecord = PersistedEvent.create(id, spec, metadata);
                listIterator.set(eventRecord);
            }
        }
        return events;
    }

    public final void b() {
        int i = FindFriendsFragment2.ZERO;
        // apply() writes to disk later, but the in-memory preferences already hold the token when
        // sign-in starts.
        CoreApplication.instance.getWineListPreferences().edit().putString("gmail_access_token", (String) this.f$1).apply();
        ((FindFriendsFragment2) this.f$0).startGoogleSignIn();
    }

    @Override // Deferred.DeferredHandler
    public final void handle(Provider pendingResult) {
        ((Deferred.DeferredHandler) this.f$0).handle(pendingResult);
        ((Deferred.DeferredHandler) this.f$1).handle(pendingResult);
    }

    @Override
    public final void onSuccess() {
        switch (this.$r8$classId) {
            case 4:
                // f$0 is the adapter and f$1 the row view. The row position comes from the view's
                // R.id.position tag, which must hold an Integer.
                SocialFriendsAdapter socialFriendsAdapter = (SocialFriendsAdapter) this.f$0;
                View view = (View) this.f$1;
                int i2 = SocialFriendsAdapter.sharedIndex;
                int position = ((Integer) view.getTag(R.id.position)).intValue();
                User user = socialFriendsAdapter.backends.get(position);
                long userId = CoreApplication.getUserId();
                Button button = (Button) view.findViewById(R.id.btnFollow);
                // Following state and visibility are read from this converted friend record, not
                // from the adapter's user object.
                UsersFbFriends usersFbFriends = UserConverters.toFbFriend(socialFriendsAdapter.backends.get(position), CoreApplication.getUserId(), null);
                UserBackend userBackend2 = socialFriendsAdapter.backends.get(position);
                UserVisibility visibility = usersFbFriends.getVisibility();
                // Already following: unfollows at once with no login check and removes the id from
                // positionCache.
                if (usersFbFriends.getIs_following().booleanValue()) {
                    usersFbFriends.setIs_following(Boolean.FALSE);
                    button.setText(socialFriendsAdapter.context.getString(R.string.follow));
                    button.setBackgroundResource(R.drawable.follow_hollow_button_shape);
                    button.setTextColor(socialFriendsAdapter.context.getResources().getColor(R.color.cash));
                    SendFriendActionWorker.send(usersFbFriends.getFriend_soltatorId(), SendFriendActionWorker.Action.UNFOLLOW);
                    socialFriendsAdapter.host.onUnfollowed(usersFbFriends.getFriend_soltatorId());
                    socialFriendsAdapter.positionCache.remove(usersFbFriends.getFriend_soltatorId());
                    OtherFollowers otherFollowers = UserConverters.toOtherFollowers(userBackend2, userId, FollowersType.followings);
                    otherFollowers.setIs_follow(usersFbFriends.getIs_following());
                    otherFollowers.setRequest_status(usersFbFriends.getRequest_status());
                    // insertOrReplace overwrites a stored row with the same key, so repeated taps
                    // keep one local record.
                    DatabaseHelper.getOtherFollowersDao().insertOrReplace(otherFollowers);
                    socialFriendsAdapter.backends.get(position).relationship.setIs_followed_by_me(false);
                    socialFriendsAdapter.backends.get(position).relationship.setFollow_requested(false);
                } else if (UserVisibility.all.equals(visibility)) {
                    if (!SessionUtils.isLoggedIn()) {
                        SessionUtils.showLoginPrompt();
                        return;
                    }
                    usersFbFriends.setIs_following(Boolean.TRUE);
                    button.setText(socialFriendsAdapter.context.getString(R.string.following));
                    button.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                    button.setTextColor(socialFriendsAdapter.context.getResources().getColor(R.color.glass_bright));
                    SendFriendActionWorker.send(usersFbFriends.getFriend_soltatorId(), SendFriendActionWorker.Action.FOLLOW);
                    socialFriendsAdapter.positionCache.put(usersFbFriends.getFriend_soltatorId(), 1);
                    user.toString();
                    socialFriendsAdapter.host.onFollowed(usersFbFriends.getFriend_soltatorId());
                    // When sharedIndex is at least 4 and positionCache holds at least two ids, the
                    // host is told the index. The static counter then restarts at 0, which affects
                    // every adapter instance.
                    if (SocialFriendsAdapter.sharedIndex >= 4 && socialFriendsAdapter.positionCache.size() >= 2) {
                        socialFriendsAdapter.host.onSharedIndexReached(SocialFriendsAdapter.sharedIndex);
                        SocialFriendsAdapter.sharedIndex = 0;
                    }
                    OtherFollowers otherFollowers2 = UserConverters.toOtherFollowers(userBackend2, userId, FollowersType.followings);
                    otherFollowers2.setIs_follow(usersFbFriends.getIs_following());
                    otherFollowers2.setRequest_status(usersFbFriends.getRequest_status());
                    DatabaseHelper.getOtherFollowersDao().insertOrReplace(otherFollowers2);
                    socialFriendsAdapter.backends.get(position).relationship.setIs_followed_by_me(true);
                    socialFriendsAdapter.backends.get(position).relationship.setFollow_requested(false);
                } else if (UserVisibility.authorized.equals(visibility)) {
                    if (SessionUtils.isLoggedIn()) {
                        button.setText(socialFriendsAdapter.context.getString(R.string.requested_with_ellipsis));
                        button.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                        button.setTextColor(socialFriendsAdapter.context.getResources().getColor(R.color.glass_bright));
                        usersFbFriends.setRequest_status(RequestStatusType.pending);
                        SendFriendActionWorker.send(usersFbFriends.getFriend_soltatorId(), SendFriendActionWorker.Action.REQUESTED);
                        socialFriendsAdapter.positionCache.put(usersFbFriends.getFriend_soltatorId(), 1);
                        OtherFollowers otherFollowers3 = UserConverters.toOtherFollowers(userBackend2, userId, FollowersType.followings);
                        otherFollowers3.setIs_follow(usersFbFriends.getIs_following());
                        otherFollowers3.setRequest_status(usersFbFriends.getRequest_status());
                        DatabaseHelper.getOtherFollowersDao().insertOrReplace(otherFollowers3);
                        socialFriendsAdapter.backends.get(position).relationship.setFollow_requested(true);
                    } else {
                        SessionUtils.showLoginPrompt();
                        return;
                    }
                }
                // Reached after the unfollow, follow and request paths, and for any other
                // visibility, which changes nothing else. setBackgroundResource can replace the
                // padding with the drawable's own, so the horizontal padding is applied again.
                int padding = socialFriendsAdapter.padding;
                button.setPadding(padding, 0, padding, 0);
                return;
            default:
                // Every $r8$classId other than 4 lands here. f$0 is the relationship, and nothing
                // happens when it is null; f$1 is the list item whose id is sent.
                UserRelationship userRelationship = (UserRelationship) this.f$0;
                FollowerListState.FollowerItem followerItem = (FollowerListState.FollowerItem) this.f$1;
                int i4 = UserViewHolder.TYPE_USER;
                if (userRelationship != null) {
                    // The flag is flipped first, so the check below sees the new state. The change
                    // is tracked and enqueued, and followers_count follows it when statistics is
                    // present.
                    userRelationship.setIs_followed_by_me(!userRelationship.getIs_followed_by_me());
                    UserStatistics statistics = followerItem.getUserStatistics();
                    if (!userRelationship.getIs_followed_by_me()) {
                        EventTracker.getInstance().trackEvent(EventTracker.EventName.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Unfollow");
                        SendFriendActionWorker.send(followerItem.getId(), SendFriendActionWorker.Action.UNFOLLOW);
                        // For example, followers_count 10 becomes 9 here, or 11 on the follow path
                        // below.
                        if (statistics != null) {
                            statistics.setFollowers_count(statistics.getFollowers_count() - 1);
                            return;
                        }
                        return;
                    }
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Follow");
                    SendFriendActionWorker.send(followerItem.getId(), SendFriendActionWorker.Action.FOLLOW);
                    if (statistics != null) {
                        statistics.setFollowers_count(statistics.getFollowers_count() + 1);
                    }
                    return;
                }
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task completionEvent) {
        ResultStore resultStore = (ResultStore) this.f$0;
        String str = (String) this.f$1;
        // Locks the store itself, so other code that touches resultStore.map must hold the same
        // lock. The key is removed whatever the task's outcome.
        synchronized (resultStore) {
            resultStore.map.remove(str);
        }
        // Returns the task unchanged, so the rest of the chain sees its original result or
        // failure.
        return completionEvent;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // The delete action of a payment method row: the adapter's listener is told which method.
        PaymentMethodsAdapter adapter = (PaymentMethodsAdapter) this.f$0;
        PaymentMethodsAdapter.Listener listener = adapter.getListener$payments_core_release();
        if (listener != null) {
            listener.onDeletePaymentMethodAction(paymentMethodAtPosition(adapter, ((androidx.recyclerview.widget.RecyclerView.ViewHolder) this.f$1).getBindingAdapterPosition()));
        }
        // Reports the action as handled even when no listener is set.
        return true;
    }

    /** The adapter's payment method shown at this row (its own accessor is not callable from Java). */
    private static com.stripe.android.model.PaymentMethod paymentMethodAtPosition(PaymentMethodsAdapter adapter, int position) {
        // Scans linearly for the method whose adapter position equals the row's binding position,
        // and returns null when none matches.
        for (com.stripe.android.model.PaymentMethod paymentMethod : adapter.getPaymentMethods$payments_core_release()) {
            Integer paymentMethodPosition = adapter.getPosition$payments_core_release(paymentMethod);
            if (paymentMethodPosition != null && paymentMethodPosition == position) {
                return paymentMethod;
            }
        }
        return null;
    }
}
