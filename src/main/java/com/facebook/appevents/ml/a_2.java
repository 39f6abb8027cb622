package com.facebook.appevents.ml;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnSuccessListener;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.models.ExploreResultsSortData;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.workers.SendFriendActionWorker;
import com.tinder.scarlet.websocket.okhttp.request.RequestFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import adapters.PopularSuggestionsAdapter;
import app.analytics.EventTracker;
import app.campaign2.Debouncer;
import app.campaign2.GuestVerificationGate;
import app.campaign2.ImageLabeler;
import app.campaign2.ResultsParser;
import app.cards.SectionCardBinder;
import app.database.DatabaseHelper;
import app.events.db.EventStore;
import app.market2.ExploreResultsAdapter;
import app.market2.OrderHistoryDetailsSection;
import app.net.interceptors.SessionManager;
import app.shopping.SearchAllSoltatorFragment2;
import app.social.adapters.UserViewHolder;
import app.solbenor.WineryAdapter;
import app.ui.FindFriendsAdapter;
import discover.FullWidthPillHolder;
import friends.FriendController;
import okhttp3.Request;

/**
 * The app's merged callbacks, told apart by kind. Each caller hands it to the API its kind serves,
 * and b is cast to that kind's type.
 */
public final class a_2 implements RequestFactory, OnSuccessListener<Object>, EventStore.DbCallback, PopupMenu.OnMenuItemClickListener, ResultsParser.PriceAvailabilityCallback, PopularSuggestionsAdapter.PillClickListener, GuestVerificationGate.LikeRequestCallback, GoogleMap.OnMarkerClickListener, UserViewHolder.UserActionListener, Debouncer.Callback {
    public final Object b;
    public final int a;

    public a_2(Object object, int i) {
        this.a = i;
        this.b = object;
    }

    /** Kind 28: the address finder socket of the given country. */
    @Override
    public final Request createRequest() {
        String countryCode = (String) this.b;
        String baseUrl = SessionManager.getInstance().getBaseUrl().replaceFirst("^http", "ws");
        // The socket lives beside the REST address formats of the country.
        return new Request.Builder().url(baseUrl + "v/9.0.0/address_formats/" + countryCode + "/autocomplete").build();
    }

    /** Kind 21: the labels found, as one text, go to the labeling callback. */
    @Override
    public final void onSuccess(Object result) {
        ((ImageLabeler.ResultCallback) this.b).onSuccess(android.text.TextUtils.join(" ", (java.util.List<String>) result));
    }

    /** Kind 4: gathers each event's metadata rows, keyed by event id. */
    @Override
    public final Object apply(Object obj) {
        HashMap<Long, Set<EventStore.MetadataEntry>> metadataByEvent = (HashMap<Long, Set<EventStore.MetadataEntry>>) this.b;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set<EventStore.MetadataEntry> entries = metadataByEvent.get(eventId);
            if (entries == null) {
                entries = new HashSet<>();
                metadataByEvent.put(eventId, entries);
            }
            entries.add(new EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    /** Kind 25: a sort option of the explore results. */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ExploreResultsAdapter adapter = (ExploreResultsAdapter) this.b;
        ExploreResultsSortData sortData = ExploreResultsSortData.getExploreResultsSortData(item.getItemId(), adapter.sortData);
        EventTracker.getInstance().trackEvent(EventTracker.EventName.EXPLORE_SEARCH_RESULTS_BUTTON_SORT, "Action", sortData.name());
        if (sortData != adapter.sortData) {
            adapter.sortData = sortData;
            // The results are fetched again in the new order.
            if (adapter.activity instanceof ExploreResultsActivity) {
                ((ExploreResultsActivity) adapter.activity).reloadResults(false);
            }
        }
        return true;
    }

    /** Kind 26: prices of the ordered wines arrived; the item rows show them (and buy again). */
    @Override
    public final void onPriceAvailability(PriceAvailabilityResponse response) {
        if (response != null) {
            ((OrderHistoryDetailsSection) this.b).itemsSection.priceAvailabilities = response.vintages;
        }
        ((OrderHistoryDetailsSection) this.b).itemsSection.notifyDataSetChanged();
    }

    /** Kind 19: a popular category opens like the same pill on the discover page. */
    @Override
    public final void onPillClicked(FullWidthPillHolder.FullWidthPillItem item, int position) {
        SearchAllSoltatorFragment2 fragment = (SearchAllSoltatorFragment2) this.b;
        new SectionCardBinder(EventTracker.EventName.SEARCH_ENTRY_ACTION).bindCard(fragment.eventTracker, fragment.getContext(), null, position, item.getSectionType(), item.getData(), item.getTitle());
    }

    /** Kind 22: follows or unfollows the friend once the guest gate lets it through. */
    @Override
    public final void onSuccess() {
        FriendController friendController = (FriendController) this.b;
        SendFriendActionWorker.Action action;
        if (friendController.friend.getIs_following()) {
            friendController.friend.setIs_following(Boolean.FALSE);
            action = SendFriendActionWorker.Action.UNFOLLOW;
        } else {
            friendController.friend.setIs_following(Boolean.TRUE);
            action = SendFriendActionWorker.Action.FOLLOW;
        }
        SendFriendActionWorker.send(friendController.friend.getFriend_soltatorId(), action);
        friendController.friend.setScreen(2);
        DatabaseHelper.getUsersFbFriendsDao2().insertOrReplace(friendController.friend);
    }

    /** Kind 17: the winery's marker opens its place in a maps app. */
    @Override
    public final boolean onMarkerClick(Marker marker) {
        WineryAdapter adapter = (WineryAdapter) this.b;
        if (adapter.winery != null && adapter.winery.getLatitude() != null) {
            String position = adapter.winery.getLatitude() + "," + adapter.winery.getLongitude();
            Uri uri = Uri.parse("geo:" + position + "?q=" + position + "(" + Uri.encode(adapter.winery.getName()) + ")");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(adapter.activity.getPackageManager()) != null) {
                adapter.activity.startActivity(intent);
            }
        }
        return true;
    }

    /** Kind 15: a follow change redraws the rows. */
    @Override
    public final void onFollowStatusChanged() {
        ((FindFriendsAdapter) this.b).notifyDataSetChanged();
    }

    /** Kind 14: the debounced query runs in the search pages. */
    @Override
    public final void deliver(String text) {
        SearchWineActivity activity = (SearchWineActivity) this.b;
        if (activity.fragmentAdapter == null) {
            return;
        }
        for (int i = 0; i < activity.fragmentAdapter.fragments.size(); i++) {
            Object page = activity.fragmentAdapter.fragments.valueAt(i);
            if (page instanceof SearchAllSoltatorFragment2) {
                SearchAllSoltatorFragment2 fragment = (SearchAllSoltatorFragment2) page;
                fragment.query = text;
                fragment.lastQuery = text;
                SearchAllSoltatorFragment2.performSearch(fragment);
            }
        }
    }
}
