/*
 * Holds the views of the developer test layout, each found once by id. inflate builds the layout
 * and passes its root to bind. bind looks up each required child in a fixed order, then either
 * constructs the binding with all of them or throws, naming the first one it could not find. The
 * root itself must be a ScrollView, and getRoot returns it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * Views of activity_secret_test, the developer screen: inputs for ids and buttons that fire test
 * notifications and open screens.
 */
public final class ActivitySecretTestBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, unlike the child fields, which are public and
   * final.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button acomment;

  /**
   * One of eight EditText fields; the other 22 child views are Buttons apart from three TextViews.
   */
  @NonNull
  public final EditText activityId;

  @NonNull
  public final Button boxContent;

  /**
   * Typed as a plain TextView, like daysSinceLastOrder and remoteConfig, rather than as a Button
   * or EditText.
   */
  @NonNull
  public final TextView brandModel;

  @NonNull
  public final EditText cartId;

  @NonNull
  public final Button club;

  @NonNull
  public final TextView daysSinceLastOrder;

  @NonNull
  public final Button followRequest;

  @NonNull
  public final Button friendJoined;

  @NonNull
  public final Button goProfile;

  /**
   * The per-user comment and like buttons have ordinal field names that differ from their layout
   * ids; bind maps each id to its field, so renaming a field leaves the layout untouched.
   */
  @NonNull
  public final Button fourthUserComment;

  @NonNull
  public final Button launchCart;

  @NonNull
  public final Button like;

  @NonNull
  public final Button manualMatching;

  @NonNull
  public final EditText merchantId;

  @NonNull
  public final Button notifications;

  @NonNull
  public final EditText receiverUserId;

  @NonNull
  public final TextView remoteConfig;

  @NonNull
  public final Button secondUserComment;

  @NonNull
  public final Button secondUserLike;

  @NonNull
  public final Button shoppingCartsOverview;

  @NonNull
  public final Button showDetails;

  @NonNull
  public final Button sisuRemind;

  @NonNull
  public final Button streamActivity;

  @NonNull
  public final Button testPushNotification;

  @NonNull
  public final Button toplists;

  @NonNull
  public final EditText userId;

  @NonNull
  public final EditText vintageId;

  @NonNull
  public final Button firstUserComment;

  @NonNull
  public final Button firstUserLike;

  @NonNull
  public final EditText wineId;

  @NonNull
  public final Button thirdUserComment;

  @NonNull
  public final EditText year;

  public ActivitySecretTestBinding(@NonNull ScrollView rootView,
      @NonNull Button acomment,
      @NonNull EditText activityId,
      @NonNull Button boxContent,
      @NonNull TextView brandModel,
      @NonNull EditText cartId,
      @NonNull Button club,
      @NonNull TextView daysSinceLastOrder,
      @NonNull Button followRequest,
      @NonNull Button friendJoined,
      @NonNull Button goProfile,
      @NonNull Button fourthUserComment,
      @NonNull Button launchCart,
      @NonNull Button like,
      @NonNull Button manualMatching,
      @NonNull EditText merchantId,
      @NonNull Button notifications,
      @NonNull EditText receiverUserId,
      @NonNull TextView remoteConfig,
      @NonNull Button secondUserComment,
      @NonNull Button secondUserLike,
      @NonNull Button shoppingCartsOverview,
      @NonNull Button showDetails,
      @NonNull Button sisuRemind,
      @NonNull Button streamActivity,
      @NonNull Button testPushNotification,
      @NonNull Button toplists,
      @NonNull EditText userId,
      @NonNull EditText vintageId,
      @NonNull Button firstUserComment,
      @NonNull Button firstUserLike,
      @NonNull EditText wineId,
      @NonNull Button thirdUserComment,
      @NonNull EditText year) {
    this.rootView = rootView;
    this.acomment = acomment;
    this.activityId = activityId;
    this.boxContent = boxContent;
    this.brandModel = brandModel;
    this.cartId = cartId;
    this.club = club;
    this.daysSinceLastOrder = daysSinceLastOrder;
    this.followRequest = followRequest;
    this.friendJoined = friendJoined;
    this.goProfile = goProfile;
    this.fourthUserComment = fourthUserComment;
    this.launchCart = launchCart;
    this.like = like;
    this.manualMatching = manualMatching;
    this.merchantId = merchantId;
    this.notifications = notifications;
    this.receiverUserId = receiverUserId;
    this.remoteConfig = remoteConfig;
    this.secondUserComment = secondUserComment;
    this.secondUserLike = secondUserLike;
    this.shoppingCartsOverview = shoppingCartsOverview;
    this.showDetails = showDetails;
    this.sisuRemind = sisuRemind;
    this.streamActivity = streamActivity;
    this.testPushNotification = testPushNotification;
    this.toplists = toplists;
    this.userId = userId;
    this.vintageId = vintageId;
    this.firstUserComment = firstUserComment;
    this.firstUserLike = firstUserLike;
    this.wineId = wineId;
    this.thirdUserComment = thirdUserComment;
    this.year = year;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind was given, which is the view inflate created.
    return rootView;
  }

  @NonNull
  public static ActivitySecretTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, and the caller attaches the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecretTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is always passed to the inflater, so the returned view is the layout root and not the
    // parent; attaching is then done by addView. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_secret_test, parent, false);
    if (attachToParent) {
      // addView runs before bind, but the lookups search only under root, so attaching does not
      // change what bind finds.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecretTestBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each break leaves this block and skips the return, landing on the throw below; the binding
    // is built only when all 33 lookups succeed.
    missingId: {
      id = R.id.acomment;
      // findChildViewById searches the root's descendants for the id. A view with this id but
      // another class passes the null check and fails at this cast with ClassCastException
      // instead.
      Button acomment = (Button) ViewBindings.findChildViewById(rootView, id);
      if (acomment == null) {
        break missingId;
      }

      id = R.id.activity_id;
      // The lookups run in a fixed order, so if this view and a later one are both absent, only
      // this one is reported.
      EditText activityId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (activityId == null) {
        break missingId;
      }

      id = R.id.box_content;
      // Each lookup repeats the same three steps: set id, find the view, break on null. Adding a
      // view to the layout means adding one such step, a field and a constructor argument in
      // matching positions.
      Button boxContent = (Button) ViewBindings.findChildViewById(rootView, id);
      if (boxContent == null) {
        break missingId;
      }

      id = R.id.brand_model;
      TextView brandModel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brandModel == null) {
        break missingId;
      }

      id = R.id.cart_id;
      EditText cartId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cartId == null) {
        break missingId;
      }

      id = R.id.club;
      Button club = (Button) ViewBindings.findChildViewById(rootView, id);
      if (club == null) {
        break missingId;
      }

      id = R.id.days_since_last_order;
      TextView daysSinceLastOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (daysSinceLastOrder == null) {
        break missingId;
      }

      id = R.id.follow_request;
      Button followRequest = (Button) ViewBindings.findChildViewById(rootView, id);
      if (followRequest == null) {
        break missingId;
      }

      id = R.id.friend_joined;
      Button friendJoined = (Button) ViewBindings.findChildViewById(rootView, id);
      if (friendJoined == null) {
        break missingId;
      }

      id = R.id.go_profile;
      Button goProfile = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goProfile == null) {
        break missingId;
      }

      id = R.id.jay_comment;
      // The layout id for this button does not match the field name; the view is kept as
      // fourthUserComment.
      Button fourthUserComment = (Button) ViewBindings.findChildViewById(rootView, id);
      if (fourthUserComment == null) {
        break missingId;
      }

      id = R.id.launch_cart;
      Button launchCart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (launchCart == null) {
        break missingId;
      }

      id = R.id.like;
      Button like = (Button) ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.manual_matching;
      Button manualMatching = (Button) ViewBindings.findChildViewById(rootView, id);
      if (manualMatching == null) {
        break missingId;
      }

      id = R.id.merchant_id;
      EditText merchantId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (merchantId == null) {
        break missingId;
      }

      id = R.id.notifications;
      Button notifications = (Button) ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.receiver_user_id;
      EditText receiverUserId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (receiverUserId == null) {
        break missingId;
      }

      id = R.id.remote_config;
      TextView remoteConfig = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remoteConfig == null) {
        break missingId;
      }

      id = R.id.scott_comment;
      Button secondUserComment = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondUserComment == null) {
        break missingId;
      }

      id = R.id.scott_liked;
      Button secondUserLike = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondUserLike == null) {
        break missingId;
      }

      id = R.id.shopping_carts_overview;
      Button shoppingCartsOverview = (Button) ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartsOverview == null) {
        break missingId;
      }

      id = R.id.show_details;
      Button showDetails = (Button) ViewBindings.findChildViewById(rootView, id);
      if (showDetails == null) {
        break missingId;
      }

      id = R.id.sisu_remind;
      Button sisuRemind = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sisuRemind == null) {
        break missingId;
      }

      id = R.id.stream_activity;
      Button streamActivity = (Button) ViewBindings.findChildViewById(rootView, id);
      if (streamActivity == null) {
        break missingId;
      }

      id = R.id.test_push_notification;
      Button testPushNotification = (Button) ViewBindings.findChildViewById(rootView, id);
      if (testPushNotification == null) {
        break missingId;
      }

      id = R.id.toplists;
      Button toplists = (Button) ViewBindings.findChildViewById(rootView, id);
      if (toplists == null) {
        break missingId;
      }

      id = R.id.user_id;
      EditText userId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.vintage_id;
      EditText vintageId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (vintageId == null) {
        break missingId;
      }

      id = R.id.vita_comment;
      Button firstUserComment = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstUserComment == null) {
        break missingId;
      }

      id = R.id.vita_liked;
      Button firstUserLike = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstUserLike == null) {
        break missingId;
      }

      id = R.id.wine_id;
      EditText wineId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (wineId == null) {
        break missingId;
      }

      id = R.id.yaryna_comment;
      Button thirdUserComment = (Button) ViewBindings.findChildViewById(rootView, id);
      if (thirdUserComment == null) {
        break missingId;
      }

      id = R.id.year;
      // The last lookup; reaching the return below means none of the 33 was missing.
      EditText year = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root itself is not looked up but cast to ScrollView, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivitySecretTestBinding((ScrollView) rootView, acomment, activityId, boxContent, brandModel, cartId, club, daysSinceLastOrder, followRequest, friendJoined, goProfile, fourthUserComment, launchCart, like, manualMatching, merchantId, notifications, receiverUserId, remoteConfig, secondUserComment, secondUserLike, shoppingCartsOverview, showDetails, sisuRemind, streamActivity, testPushNotification, toplists, userId, vintageId, firstUserComment, firstUserLike, wineId, thirdUserComment, year);
    }
    // getResourceName turns the saved id into its package:type/entry form for the message, and it
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced, so callers see a
    // missing view as an NPE that names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
