/*
 * Builds a test screen that shows device, preference and remote-config values and wires buttons
 * that raise sample notifications, open other screens or fetch vintage data. onCreate inflates the
 * layout, checks that every required view exists, builds the binding and sets the content view.
 * Only then does it fill fields from the wine-list preferences and attach listeners. Most
 * notification buttons put string extras into a Bundle and pass it to sendNotification. That
 * method splits off the mp_message text and hands it, with the remaining keys, to a runnable
 * started on a new thread. The show-details button writes its three inputs back to the same
 * preferences that onCreate reads, so they reappear on the next launch.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.NotificationActivityType;
import com.soltator.databasemanager.othermodels.NotificationCategory;
import com.soltator.elbevik.activities.ShoppingCartActivity;
import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;

import java.util.HashMap;
import java.util.Random;

import app.campaign2.BandSource;
import app.campaign2.FeatureFlag;
import app.campaign2.RemoteConfigManager2;
import app.campaign2.VintageDetailsLauncher;
import app.campaign2.VintageImageUtils;

import databinding.ActivitySecretTestBinding;

import app.listeners2.ActivityIdEditorListener;
import app.listeners2.ClickListener;
import app.listeners2.EditorActionListener;
import listeners.SecretTestButtonListener;
import app.listeners2.SecretTestClickListener;

import navigation.FriendProfileNavigator;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.campaign.OrderUtils;

import androidx.viewbinding.ViewBindings;

import soltator.web.app.R;

/**
 * Keeps the binding and a random id as public fields; the rest of its work happens in
 * sendNotification and the listeners set up in onCreate.
 */
public class SecretTestActivity extends BaseActivity {
    /**
     * Stays 0 until the end of onCreate, which sets it to a value from 0 to Integer.MAX_VALUE - 1.
     * It is public, and the activity itself is passed to each listener object, so other classes
     * can read it.
     */
    public int randomId = 0;
    public static final int DEFAULT_ZERO = 0;

    /**
     * Assigned in onCreate before any listener is attached, so every click handler that reads
     * input fields through it finds it set.
     */
    public ActivitySecretTestBinding viewBinding;

    /**
     * Builds the extras for a COMMENT notification in the stream-activity category from the given
     * user id and message, then delivers them through the activity's sendNotification. The
     * activity id is fixed, and the id extra "1" is what separates this call from the like
     * helper's "2".
     */
    public static void sendCommentNotification(SecretTestActivity activity, long userId, String message) {
        final Bundle extras = new Bundle();
        extras.putString("mp_message", message);
        extras.putString("user_id", String.valueOf(userId));
        extras.putString("activity", NotificationActivityType.COMMENT.toString());
        // The like helper and the acomment button use this same fixed activity id, so all of them
        // point at one stream item.
        extras.putString("activity_id", String.valueOf(141798205L));
        extras.putString("category", NotificationCategory.STREAM_ACTIVITY.toString());
        extras.putString("id", "1");
        activity.sendNotification(extras);
    }

    /**
     * Builds the same bundle shape as sendCommentNotification except for the LIKE activity type
     * and id "2"; callers choose only the user id and the text.
     */
    public static void sendLikeNotification(SecretTestActivity activity, long userId, String message) {
        final Bundle extras = new Bundle();
        extras.putString("mp_message", message);
        extras.putString("user_id", String.valueOf(userId));
        extras.putString("activity", NotificationActivityType.LIKE.toString());
        extras.putString("activity_id", String.valueOf(141798205L));
        extras.putString("category", NotificationCategory.STREAM_ACTIVITY.toString());
        extras.putString("id", "2");
        activity.sendNotification(extras);
    }

    /**
     * Splits the bundle into the notification text and a string map of every other key. For
     * example, the six keys from sendCommentNotification leave the message in mpMessage and five
     * entries in the map.
     */
    public final void sendNotification(Bundle extras) {
        HashMap<String, String> additionalData = new HashMap<>();
        // This default is kept only when the bundle has no mp_message key; if the key is present,
        // its value replaces the default even when that value is null.
        String mpMessage = "Secret Test Message";
        for (String key : extras.keySet()) {
            // getString gives null for a key whose value is not a String; every caller here stores
            // strings only.
            String value = extras.getString(key);
            if ("mp_message".equals(key)) {
                mpMessage = value;
            } else {
                additionalData.put(key, value);
            }
        }

        // The runnable receives this activity, the message and the map and runs on a new thread
        // that is not kept, so the click handler returns at once.
        new Thread(new com.facebook.bolts.f_2(5, this, mpMessage, additionalData)).start();
    }

    // Looks up a view of the inflated layout and fails the way generated view bindings do when it is missing.
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);

        // Inflated without a parent so the same root can go both to the binding and to
        // setContentView. Its top-level view must be a ScrollView, or the cast in the binding
        // constructor throws ClassCastException.
        View root = getLayoutInflater().inflate(R.layout.activity_secret_test, null, false);
        Button acommentButton = (Button) requireView(root, R.id.acomment);
        EditText activityIdInput = (EditText) requireView(root, R.id.activity_id);
        Button boxContentButton = (Button) requireView(root, R.id.box_content);
        TextView brandModelView = (TextView) requireView(root, R.id.brand_model);
        EditText cartIdInput = (EditText) requireView(root, R.id.cart_id);
        // Views fetched without keeping the result (this one, dummy, profile, shopping_cart and
        // vintage_wine_year) are only checked for presence, so removing any of them from the
        // layout makes onCreate throw.
        requireView(root, com.facebook.R.id.center);
        Button clubButton = (Button) requireView(root, R.id.club);
        TextView daysSinceLastOrderView = (TextView) requireView(root, R.id.days_since_last_order);
        requireView(root, R.id.dummy);
        Button followRequestButton = (Button) requireView(root, R.id.follow_request);
        Button friendJoinedButton = (Button) requireView(root, R.id.friend_joined);
        Button goProfileButton = (Button) requireView(root, R.id.go_profile);
        Button fourthUserCommentButton = (Button) requireView(root, R.id.jay_comment);
        Button launchCartButton = (Button) requireView(root, R.id.launch_cart);
        Button likeButton = (Button) requireView(root, R.id.like);
        Button manualMatchingButton = (Button) requireView(root, R.id.manual_matching);
        EditText merchantIdInput = (EditText) requireView(root, R.id.merchant_id);
        Button notificationsButton = (Button) requireView(root, R.id.notifications);
        requireView(root, R.id.profile);
        EditText receiverUserIdInput = (EditText) requireView(root, R.id.receiver_user_id);
        TextView remoteConfigView = (TextView) requireView(root, R.id.remote_config);
        Button secondUserCommentButton = (Button) requireView(root, R.id.scott_comment);
        Button secondUserLikeButton = (Button) requireView(root, R.id.scott_liked);
        requireView(root, R.id.shopping_cart);
        Button shoppingCartsOverviewButton = (Button) requireView(root, R.id.shopping_carts_overview);
        Button showDetailsButton = (Button) requireView(root, R.id.show_details);
        Button sisuRemindButton = (Button) requireView(root, R.id.sisu_remind);
        Button streamActivityButton = (Button) requireView(root, R.id.stream_activity);
        Button testPushNotificationButton = (Button) requireView(root, R.id.test_push_notification);
        Button toplistsButton = (Button) requireView(root, R.id.toplists);
        EditText userIdInput = (EditText) requireView(root, R.id.user_id);
        EditText vintageIdInput = (EditText) requireView(root, R.id.vintage_id);
        requireView(root, R.id.vintage_wine_year);
        Button firstUserCommentButton = (Button) requireView(root, R.id.vita_comment);
        Button firstUserLikeButton = (Button) requireView(root, R.id.vita_liked);
        EditText wineIdInput = (EditText) requireView(root, R.id.wine_id);
        Button thirdUserCommentButton = (Button) requireView(root, R.id.yaryna_comment);
        EditText yearInput = (EditText) requireView(root, R.id.year);

        // The arguments follow the alphabetical order of the view ids, matching the constructor's
        // parameters. Adding or removing a view means changing this call and the binding class
        // together.
        viewBinding = new ActivitySecretTestBinding((ScrollView) root, acommentButton, activityIdInput, boxContentButton,
                brandModelView, cartIdInput, clubButton, daysSinceLastOrderView, followRequestButton,
                friendJoinedButton, goProfileButton, fourthUserCommentButton, launchCartButton,
                likeButton, manualMatchingButton, merchantIdInput, notificationsButton,
                receiverUserIdInput, remoteConfigView, secondUserCommentButton, secondUserLikeButton,
                shoppingCartsOverviewButton, showDetailsButton, sisuRemindButton, streamActivityButton,
                testPushNotificationButton, toplistsButton, userIdInput, vintageIdInput,
                firstUserCommentButton, firstUserLikeButton, wineIdInput, thirdUserCommentButton,
                yearInput);
        setContentView(root);

        viewBinding.brandModel.setText("brand: " + Build.BRAND + " model: " + Build.MODEL);

        // getLong falls back to -1 when no order time is stored, and that value goes to
        // OrderUtils.daysSince unchanged. Both numbers are printed so the raw input can be checked
        // against the result.
        final Long lastOrderCreatedAtInMillis = CoreApplication.instance.getWineListPreferences().getLong("LAST_ORDER_CREATED_AT_IN_MILLIS", -1);
        final Long daysSinceLastOrder = OrderUtils.daysSince(lastOrderCreatedAtInMillis);
        viewBinding.daysSinceLastOrder.setText("lastOrderCreatedAtInMillis: " + lastOrderCreatedAtInMillis + " daysSinceLastOrder: " + daysSinceLastOrder);

        // The same ClickListener class is attached to sisuRemind with 1 instead of 0; the integer
        // passed with the activity is the only difference between the two wirings.
        viewBinding.club.setOnClickListener(new ClickListener(this, 0));

        // SecretTestButtonListener is reused for streamActivity with 1; here it gets 0.
        viewBinding.boxContent.setOnClickListener(new SecretTestButtonListener(this, 0));

        // dummy has no field in the binding, so it is looked up on the activity, which only works
        // because setContentView has already run.
        findViewById(R.id.dummy).setOnClickListener(new SecretTestClickListener(this, 0));

        viewBinding.activityId.setOnEditorActionListener(new ActivityIdEditorListener(this));

        // The merchant id field gets the shared EditorActionListener with 1, while the activity id
        // field has its own listener class.
        viewBinding.merchantId.setOnEditorActionListener(new EditorActionListener(this, 1));

        // Restores the three inputs saved by the show-details button. A missing key gives null,
        // and setText(null) leaves the field empty.
        viewBinding.vintageId.setText(CoreApplication.instance.getWineListPreferences().getString("_vintage_id", null));
        viewBinding.wineId.setText(CoreApplication.instance.getWineListPreferences().getString("_wine_id", null));
        viewBinding.year.setText(CoreApplication.instance.getWineListPreferences().getString("_year", null));

        // The default of 0 together with the > 0 check keeps the field empty when no activity id
        // is stored; "" + turns the long into text.
        final long activityId = CoreApplication.instance.getWineListPreferences().getLong("activity_id", 0);
        if (activityId > 0) {
            viewBinding.activityId.setText("" + activityId);
        }

        // The like and comment buttons from here on differ only in user id and message text. One
        // user id can appear on both a like and a comment button.
        viewBinding.firstUserLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLikeNotification(SecretTestActivity.this, 1830159L, "Anna liked the Solaia you just rated");
            }
        });

        viewBinding.secondUserLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLikeNotification(SecretTestActivity.this, 2493187L, "Mark liked the Solaia you just rated");
            }
        });

        viewBinding.thirdUserComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommentNotification(SecretTestActivity.this, 3254222L, "Olga Petrenko commented on the Solaia you just rated");
            }
        });

        viewBinding.fourthUserComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommentNotification(SecretTestActivity.this, 2590430L, "Tom commented on the Solaia you just rated");
            }
        });

        viewBinding.secondUserComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommentNotification(SecretTestActivity.this, 2493187L, "Mark Brown commented on the Solaia you just rated");
            }
        });

        viewBinding.firstUserComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommentNotification(SecretTestActivity.this, 1830159L, "Anna commented on the Solaia you just rated");
            }
        });

        // Built inline rather than through sendCommentNotification because it needs the ACOMMENT
        // type and id "4"; its activity id matches the helpers' fixed one.
        viewBinding.acomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle extras = new Bundle();
                final String message = "Anna also commented on Donald Trump's review";
                final long userId = 1830159;
                extras.putString("mp_message", message);
                extras.putString("user_id", String.valueOf(userId));
                extras.putString("activity", NotificationActivityType.ACOMMENT.toString());
                extras.putString("activity_id", String.valueOf(141798205));
                extras.putString("category", NotificationCategory.STREAM_ACTIVITY.toString());
                extras.putString("id", "4");
                sendNotification(extras);
            }
        });

        // Unlike sendLikeNotification, this bundle has no activity_id key, so the map built by
        // sendNotification holds only user_id, activity, category and id.
        viewBinding.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle extras = new Bundle();
                final String message = "Anna likes you :)";
                final long userId = 1830159;
                extras.putString("mp_message", message);
                extras.putString("user_id", String.valueOf(userId));
                extras.putString("activity", NotificationActivityType.LIKE.toString());
                extras.putString("category", NotificationCategory.STREAM_ACTIVITY.toString());
                extras.putString("id", "5");
                sendNotification(extras);
            }
        });

        viewBinding.notifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(SecretTestActivity.this, NotificationsActivity.class);
                startActivity(intent);
            }
        });

        // Second use of ClickListener, with 1 where the club button passes 0.
        viewBinding.sisuRemind.setOnClickListener(new ClickListener(this, 1));

        viewBinding.goProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects a decimal long in the user id field; empty or non-numeric text is
                // swallowed here, so the click then does nothing.
                try {
                    FriendProfileNavigator.openProfile(SecretTestActivity.this, Long.parseLong(viewBinding.userId.getText().toString()));
                } catch (NumberFormatException e) {
                }
            }
        });

        // Saves the three inputs, then sends at most one request, chosen by which id field holds a
        // number, and opens the details of the returned vintage.
        viewBinding.showDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before any parsing, even when the text is empty or not a number, so
                // whatever was typed comes back in onCreate next time. Each line opens its own
                // editor and applies it separately.
                CoreApplication.instance.getWineListPreferences().edit().putString("_vintage_id", viewBinding.vintageId.getText().toString()).apply();
                CoreApplication.instance.getWineListPreferences().edit().putString("_wine_id", viewBinding.wineId.getText().toString()).apply();
                CoreApplication.instance.getWineListPreferences().edit().putString("_year", viewBinding.year.getText().toString()).apply();

                // A failed parse leaves the id null instead of ending the click. Because Exception
                // is caught, any parse failure counts the same as an empty field.
                Long vintageId = null;
                try {
                    vintageId = Long.parseLong(viewBinding.vintageId.getText().toString());
                } catch (Exception e) {
                }
                Long wineId = null;
                try {
                    wineId = Long.parseLong(viewBinding.wineId.getText().toString());
                } catch (Exception e) {
                }
                String year = viewBinding.year.getText().toString();
                // A parsed wine id takes priority. With wine 42 and vintage 7, a new vintage is
                // created for wine 42 and 7 is ignored. With only vintage 7, its details are
                // fetched. With neither, no request is made.
                if (wineId != null) {
                    // The year is sent exactly as typed, empty string included. The call is
                    // enqueued, so both callbacks run after the click handler has returned.
                    android.support.v4.media.c_2.e()
                            .createNewVintage(wineId, year, new CreateNewVintageBody())
                            .enqueue(new Callback<VintageBackend>() {
                                @Override
                                public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
                                    // Only a successful response is saved and opened; an error
                                    // response and a network failure both end in the same toast.
                                    if (response.isSuccessful()) {
                                        final VintageBackend vintage = response.body();
                                        VintageImageUtils.saveVintage(vintage, false);
                                        final VintageDetailsLauncher vintageDetailsLauncher = new VintageDetailsLauncher(SecretTestActivity.this);
                                        vintageDetailsLauncher.setVintageId(vintage.getId());
                                        // The details screen is launched with PUSH_NOTIFICATION as
                                        // its source in both branches.
                                        vintageDetailsLauncher.fromScreen = BandSource.PUSH_NOTIFICATION;
                                        vintageDetailsLauncher.launch();
                                    } else {
                                        CoreApplication.showToastMessage("Unable to download vintage data...");
                                    }
                                }

                                @Override
                                public void onFailure(Call<VintageBackend> call, Throwable t) {
                                    CoreApplication.showToastMessage("Unable to download vintage data...");
                                }
                            });
                } else if (vintageId != null) {
                    // The stored state may be null; it is passed on unchanged as the last request
                    // argument.
                    String state = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
                    android.support.v4.media.c_2.e()
                            .getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null, state)
                            .enqueue(new Callback<VintageBackend>() {
                                @Override
                                public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
                                    if (response.isSuccessful()) {
                                        final VintageBackend vintage = response.body();
                                        VintageImageUtils.saveVintage(vintage, false);
                                        final VintageDetailsLauncher vintageDetailsLauncher = new VintageDetailsLauncher(SecretTestActivity.this);
                                        vintageDetailsLauncher.setVintageId(vintage.getId());
                                        vintageDetailsLauncher.fromScreen = BandSource.PUSH_NOTIFICATION;
                                        vintageDetailsLauncher.launch();
                                    } else {
                                        // This branch shows "Not found" both for an error response
                                        // and for a failure, a different message from the create
                                        // branch.
                                        CoreApplication.showToastMessage("Not found");
                                    }
                                }

                                @Override
                                public void onFailure(Call<VintageBackend> call, Throwable t) {
                                    CoreApplication.showToastMessage("Not found");
                                }
                            });
                }
            }
        });

        // Second use of SecretTestButtonListener, with 1 where boxContent passes 0.
        viewBinding.streamActivity.setOnClickListener(new SecretTestButtonListener(this, 1));

        // Sends a user vintage id instead of a user id and sets no activity type; sendNotification
        // forwards that key like any other.
        viewBinding.manualMatching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle extras = new Bundle();
                extras.putString("mp_message", "Our Team at ExampleApp matched a wine you lately scanned");
                extras.putString("user_vintage_id", "274207733");
                extras.putString("category", NotificationCategory.MANUAL_MATCHING.toString());
                extras.putString("id", "7");
                sendNotification(extras);
            }
        });

        // The category here is a string literal rather than an enum constant, and the bundle has
        // no activity key.
        viewBinding.followRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle extras = new Bundle();
                final String message = "Anna started following you.";
                final long userId = 1830159;
                extras.putString("mp_message", message);
                extras.putString("user_id", String.valueOf(userId));
                extras.putString("category", "FOLLOW_REQUEST");
                extras.putString("id", "8");
                sendNotification(extras);
            }
        });

        // Adds owner_id next to user_id, so the map handed on by sendNotification has four entries
        // besides the message.
        viewBinding.friendJoined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle extras = new Bundle();
                final String message = "Olga Petrenko is now following you on ExampleApp";
                final long userId = 3254222L;
                extras.putString("mp_message", message);
                extras.putString("owner_id", "19545072");
                extras.putString("user_id", String.valueOf(userId));
                extras.putString("category", NotificationCategory.FRIEND_JOINED.toString());
                extras.putString("id", "9");
                sendNotification(extras);
            }
        });

        // Sets no category and no user; the bundle carries only the top_lists flag "1", the id and
        // the message.
        viewBinding.toplists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle extras = new Bundle();
                extras.putString("mp_message", "Check out this nice toplist");
                extras.putString("top_lists", "1");
                extras.putString("id", "10");
                sendNotification(extras);
            }
        });

        // The broad catch covers a failed parse of the cart id, so an empty or non-numeric field
        // opens no screen. A valid id is passed as a long extra.
        viewBinding.launchCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final Intent intent = new Intent(SecretTestActivity.this, ShoppingCartActivity.class);
                    final long shoppingCartId = Long.parseLong(viewBinding.cartId.getText().toString());
                    intent.putExtra("ARG_SHOPPING_CART_ID", shoppingCartId);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        // Opens the same cart activity but without ARG_SHOPPING_CART_ID.
        viewBinding.shoppingCartsOverview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(SecretTestActivity.this, ShoppingCartActivity.class);
                startActivity(intent);
            }
        });

        // Lists every FeatureFlag in declaration order as "NAME -> value", one per line, using
        // each flag's toString as the config key. The capacity of 100 is only a starting size; the
        // builder grows as needed.
        final StringBuilder sb = new StringBuilder(100);
        sb.append("Firebase Remote Config\n");
        final FeatureFlag[] featureFlags = FeatureFlag.values();
        for (FeatureFlag featureFlag : featureFlags) {
            sb.append(featureFlag.toString());
            sb.append(" -> ");
            sb.append(RemoteConfigManager2.getInstance().getString(featureFlag.toString()));
            sb.append("\n");
        }
        viewBinding.remoteConfig.setText(sb.toString());

        // Shows the current user's id as text; "" + converts whatever getUserId returns.
        viewBinding.receiverUserId.setText("" + CoreApplication.getUserId());

        // nextInt(Integer.MAX_VALUE) gives 0 to Integer.MAX_VALUE - 1. It is set once per
        // onCreate, just before the test-push listener is attached, so a recreated activity gets a
        // new value.
        randomId = new Random().nextInt(Integer.MAX_VALUE);
        // Second use of SecretTestClickListener, with 1 where the dummy view passes 0.
        viewBinding.testPushNotification.setOnClickListener(new SecretTestClickListener(this, 1));
    }
}
