/*
 * Routes the app's analytics calls: named events, Mixpanel super properties and people properties,
 * and a per-event occurrence counter. Events go through trackEvent, which looks up the analytics
 * tracker through the application's Hilt entry point on every call and then hands the same event
 * to delegate as well when it is set. The property methods write to the mixpanel field and do
 * nothing while it is null, so they only take effect once something assigns that field.
 * incrementOccurrences keeps a running count per event label in the app's shared preferences.
 * identify, createAlias, reset and the other members after trackCategoryAction pass straight
 * through to the same tracker trackEvent uses. The EventName and SignInMethod enums pair each
 * constant with a human-readable label that toString returns, so string conversion yields that
 * label instead of the constant name.
 */
package app.analytics;

import dagger.hilt.EntryPoints;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.soltator.CoreApplication;

import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Objects;

import app.api2.AnalyticsComponent;
import app.campaign2.PrefsHelper;
import app.campaign2.RemoteConfigManager2;

import org.json.JSONException;
import org.json.JSONObject;

import reporting.ErrorReporter;

/**
 * Its only state is the static singleton, the static map and the two instance fields below. No
 * code in this class assigns mixpanel or delegate. Both stay null until they are assigned from
 * outside, and until then trackEvent reaches only the analytics tracker.
 */
public class EventTracker {

    /**
     * Filled lazily by getInstance. It is public and not final, so any code can replace or clear
     * it. A cleared value makes the next getInstance call build a fresh tracker whose mixpanel and
     * delegate are both null again.
     */
    public static EventTracker instance;

    public static HashMap counters = new HashMap<>();

    /**
     * Optional second receiver for trackEvent, and so also for every trackEventWithArgs call.
     * While it is null, events reach only the analytics tracker resolved through the entry point.
     */
    public PrefsHelper delegate;

    /**
     * Mixpanel client behind trackSignInMethod, setProperty and trackProperty, and through
     * trackProperty also behind trackScreen and trackGooglePay. Each of these checks it for null
     * and skips its work while it is unset. Properties set before it is assigned are dropped, not
     * queued.
     */
    public MixpanelAPI mixpanel = null;

    /**
     * Marked deprecated, so the compiler warns at each call site. The first call creates the
     * tracker. Later calls return that same object for as long as the instance field keeps it.
     */
    @Deprecated
    public static EventTracker getInstance() {
        if (instance == null) {
            // A freshly built tracker has neither a mixpanel client nor a delegate. The property
            // methods and the delegate path stay inactive until those fields are assigned.
            instance = new EventTracker();
        }
        return instance;
    }

    /**
     * Each constant holds a label that toString returns. Names and labels do not always match word
     * for word, so search by label when tracing an event string back to code. Changing a label
     * changes the key incrementOccurrences stores under, and that event's count restarts from
     * zero. Renaming only the constant leaves the key unchanged. Enum.valueOf and name() still use
     * the constant names: valueOf("APP_LAUNCH") returns APP_LAUNCH, while valueOf("App - Launch")
     * throws IllegalArgumentException.
     */
    public enum EventName {
        /**
         * Most labels follow an "Area - Element - Action" shape, as "Start screen - Button - Try
         * us out" does below. Some are shorter, like this one, and some put the area last. Code
         * that splits a label on " - " cannot count on a fixed number of parts or a fixed position
         * for the area.
         */
        APP_LAUNCH("App - Launch"),
        APP_LAUNCH_SHORTCUT("App - Launch Shortcut"),
        AUTHORIZATION_LAUNCH("Authorisation - Launch"),
        SIGN_IN_SUCCESS("Sign in - Success"),
        SIGN_UP_SUCCESS("Sign up - Success"),
        START_SCREEN_SCREEN_SHOW("Start screen - Screen - Show"),
        START_SCREEN_BUTTON_SIGN_IN_WITH_FACEBOOK("Start screen - Button - Sign in with facebook"),
        START_SCREEN_BUTTON_I_HAVE_AN_ACCOUNT("Start screen - Button - I have an account"),
        START_SCREEN_BUTTON_TRY_US_OUT("Start screen - Button - Try us out"),
        WHY_NOT_REGISTER_BUTTON_SKIP("Why Not Register - Button - Skip"),
        WHY_NOT_REGISTER_BUTTON_BACK("Why Not Register - Button - Back"),
        SIGN_UP_WITH_EMAIL_BUTTON_NEXT("Sign Up With Email - Button - Next"),
        SIGN_UP_WITH_EMAIL_BUTTON_BACK("Sign Up With Email - Button - Back"),
        SIGN_IN_BUTTON_SIGN_IN("Sign in - Button - Sign in"),
        SIGN_IN_BUTTON_BACK("Sign in - Button - Back"),
        /**
         * The double underscore in this name is only part of the identifier. Its label reads "Sign
         * in - Button - Forgot your password", with no matching mark.
         */
        SIGN_IN_BUTTON__FORGOT_YOUR_PASSWORD("Sign in - Button - Forgot your password"),
        NEW_PROFILE_SCREEN_SHOW("New profile - Screen - Show"),
        TAB_BAR_BUTTON_HOME("Tab Bar - Button - Home"),
        TAB_BAR_BUTTON_MY_WINES("Tab Bar - Button - My Wines"),
        TAB_BAR_BUTTON_RECOMMENDATIONS("Tab Bar - Button - Recommendations"),
        CAMERA_FLOW_SCREEN_SHOW("Camera Flow - Screen - Show"),
        CAMERA_FLOW__BUTTON_HELP("Camera Flow - Button - Help"),
        CAMERA_FLOW__BUTTON_CANCEL("Camera Flow - Button - Cancel"),
        CAMERA_FLOW__BUTTON_PHOTO_ALBUM("Camera Flow - Button - Photo album"),
        CAMERA_FLOW__BUTTON_SHOOT("Camera Flow - Button - Shoot"),
        CAMERA_FLOW__BUTTON_RETAKE("Camera Flow - Button - Retake"),
        CAMERA_FLOW__BUTTON_DISCARD("Camera Flow - Button - Discard"),
        /**
         * The name says BUTTON, but the label reads "Camera Flow - Response - Scan". The label is
         * what string conversion and the occurrence key use.
         */
        CAMERA_FLOW__BUTTON_SCAN_RESULT("Camera Flow - Response - Scan"),
        CAMERA_FLOW__BUTTON_CONTINUE("Camera Flow - Button - Continue"),
        MY_WINES_BUTTON_SEARCH("My wines - Button - Search"),
        MY_WINES_SWITCH_SORT_ORDER("My Wines - Switch - Sort Order"),
        HOME_BUTTON_LIKES_AND_COMMENTS("Home - Button - Likes and Comments"),
        HOME_ACTIVATIONS_LIKE("Home - Activations - Like"),
        HOME_ACTIVATIONS_COMMENTS("Home - Activations - Comment"),
        HOME_ACTIVATIONS_WISHLISTED("Home - Activations - Wishlist"),
        PROFILE_BUTTON_SETTINGS("Profile - Button - Settings"),

        SETTINGS_SHARE_APP("Settings - Button - Share app"),
        OVERFLOW_MENU_SHARE_APP("Overflow menu - Button - Share app"),
        WINE_BUTTON_SHARE("Wine - Button - Share"),
        WINE_SWITCH_RATE("Wine - Switch - Rate"),
        WINE_ACTIVATION_ADDED_PLACE("Wine - Activation - Added Place"),
        WINE_BUTTON_ADD_TO_WISHLIST("Wine - Button - Add to Wishlist"),
        WINE_BUTTON_ADD_TO_COLLECTION("Wine - Button - Add to Collection"),
        WINE_BUTTON_ADD_FRIENDS("Wine - Button - Add Friends"),
        WINE_BUTTON_WINERY("Wine - Button - Winery"),
        WINE_BUTTON_GRAPES("Wine - Button - Grapes"),
        WINE_BUTTON_RATINGS("Wine - Button - Ratings"),
        WINE_BUTTON_ADD_DRINKING_WINDOW("Wine - Button - Add Drinking Window"),
        WINE_BUTTON_ADD_PERSONAL_NOTE("Wine - Button - Add Personal Note"),
        WINE_BUTTON_EDIT("Wine - Button - Edit"),
        WINE_SCREEN_SHOW("Wine - Screen - Show"),
        WINE_SCREEN_ACTION("Wine - Screen - Action"),
        /**
         * The label ends in "Scroll Depth", not "Scroll". Anything matching on the string has to
         * use the full label.
         */
        WINE_SCREEN_SCROLL("Wine - Screen - Scroll Depth"),
        REGISTER_SCREEN_SHOW("Register - Screen - Show"),
        WINE_BUTTON_REVIEW("Wine - Button - Review"),
        CAMERA_FLOW_RESPONSE_FIRST_SUCCESSFUL_SCAN("Camera Flow - Response - First successful scan"),
        ADD_FRIENDS_SCREEN_SHOW("Add Friends - Screen - Show"),
        REGISTER_BUTTON_BACK("Register - Button - Back"),
        REGISTER_BUTTON_FB("Register - Button - Facebook"),
        REGISTER_BUTTON_GOOGLE("Register - Button - Google"),
        REGISTER_BUTTON_EMAIL("Register - Button - Email"),
        REGISTER_BUTTON_HAVE_ACCOUNT("Register - Button - I have an account"),
        REGISTER_SOCIAL_FAIL("Register - Social - Fail"),
        /**
         * The name points at the new-profile screen, but the label begins with "Create account".
         * It converts to "Create account - Offers checkbox - Toggled".
         */
        NEW_PROFILE_SWITCH_RECEIVE_WINE_OFFERS("Create account - Offers checkbox - Toggled"),
        API_RESPONSES_ERROR("API - Responses - Errors"),
        WINE_STYLE_SWITCH_INTERESTING_FACTS("Winestyle - Switch - Interesting facts"),
        WINESTYLE_ACTIVATIONS_LEVELUP("Winestyle - Activations - Levelup"),
        ABOUT_WINESTYLES_SCREEN_SHOW("About Winestyles - Screen - Show"),
        TOP_LIST_SCREEN_SHOW("TopList - Screen - Show"),
        /**
         * This run repeats the camera-flow buttons above with a "WLS" prefix on the label. Each
         * one therefore gets its own occurrence key, separate from its plain camera-flow
         * counterpart.
         */
        WLS_CAMERA_FLOW_BUTTON_HELP("WLS Camera Flow - Button - Help"),
        WLS_CAMERA_FLOW_BUTTON_NEED_MORE_HELP("WLS Camera Flow - Button - Need more help"),
        WLS_CAMERA_FLOW_BUTTON_CANCEL("WLS Camera Flow - Button - Cancel"),
        WLS_CAMERA_FLOW_BUTTON_PHOTO_ALBUM("WLS Camera Flow - Button - Photo album"),
        WLS_CAMERA_FLOW_BUTTON_SHOOT("WLS Camera Flow - Button - Shoot"),
        WLS_CAMERA_FLOW_BUTTON_RETAKE("WLS Camera Flow - Button - Retake"),
        WLS_CAMERA_FLOW_BUTTON_DISCARD("WLS Camera Flow - Button - Discard"),
        WLS_CAMERA_FLOW_BUTTON_USE("WLS Camera Flow - Button - Use"),
        WLS_CAMERA_FLOW_RESPONSE_SCAN_RESULT("WLS Camera Flow - Response - Scan result"),

        WINE_BUTTON_BUY("Wine - Button - Buy"),
        WINE_BUTTON_ONLINE_RETAILER("Wine - Button - Online retailer"),
        WINE_ONLINE_MERCHANTS_ANCHOR("Wine - Anchor - Online merchants"),
        WINE_BUTTON_ALL_MERCHANTS("Wine - Button - All merchants"),
        HOME_BUTTON_EXPAND_ALL("Home - Button - Expand all"),
        HOME_BUTTON_WEB_CONTENT("Home - Button - Web content"),
        FOLLOW_FRIENDS_INVITE_BUTTON("Follow Friends - Invite - Button"),
        FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW("Follow Friends - Activations - Follow"),
        FOLLOW_FRIENDS_ACTIVATIONS_UNFOLLOW("Follow Friends - Activations - Unfollow"),
        NOTIFICATION_CENTER_BUTTON_NOTIFICATION("Notification Center - Button - Notification"),
        NOTIFICATION_CENTER_BUTTON_MARK_ALL_AS_READ("Notification Center - Button - Mark all as read"),
        NOTIFICATION_CENTER_SCREEN_SHOW("Notification Center - Screen - Show"),
        SHOWCASE_SCREEN_SHOW("Showcase - Screen - Show"),
        SHOWCASE_SCREEN_BUTTON_EMAIL("Showcase - Button - Email"),
        SHOWCASE_SCREEN_BUTTON_GOOGLE("Showcase - Button - Google"),
        SHOWCASE_SCREEN_BUTTON_FB("Showcase - Button - Facebook"),
        SHOWCASE_SCREEN_BUTTON_TRY_US("Showcase - Button - Try us out"),
        SHOWCASE_SCREEN_BUTTON_LOGIN("Showcase - Button - Login"),
        SHOWCASE_SCREEN_BUTTON_CREATE_ACCOUNT("Showcase - Button - Create account"),
        SHOWCASE_SCREEN_BUTTON_NO_ACCOUNT("Showcase - Button - Continue without account"),
        SHOWCASE_SOCIAL_FAILED("Showcase - Social - Fail"),
        NEW_PROFILE_BUTTON_BACK("New profile - Button - Back"),
        NEW_PROFILE_BUTTON_DONE("New profile - Button - Done"),
        NEW_PROFILE_BUTTON_ADD_PHOTO("New profile - Button - Add photo"),
        NEW_PROFILE_BUTTON_COUNTRY("New profile - Button - Country"),
        NEW_PROFILE_BUTTON_STATE("New profile - Button - State"),
        NEW_PROFILE_BUTTON_LANGUAGE("New profile - Button - Language"),
        NEW_PROFILE_ERROR_EMAIL_EXISTS("New profile - Error - Existing email"),
        NEW_PROFILE_BUTTON_LOGIN("New profile - Button - Log in"),
        VERIFY_ACCOUNT_SCREEN_SHOW("Verify account - Screen - Show"),
        VERIFY_ACCOUNT_BUTTON_SIGN_IN("Verify account - Button - Sign in"),
        VERIFY_ACCOUNT_BUTTON_BACK("Verify account - Button - Back"),
        VERIFY_ACCOUNT_BUTTON_FORGOT_PWD("Verify account - Button - Forgot password"),
        SIGN_IN_SCREEN_SCREEN_SHOW("Sign in - Screen - Show"),
        SIGN_IN_BUTTON_GOOGLE("Sign in - Button - Google"),
        SIGN_IN_BUTTON_FB("Sign in - Button - Facebook"),
        SIGN_IN_BUTTON_NEW_ACCOUNT("Sign in - Button - Need a new account"),
        SIGN_IN_BUTTON_NEED_HELP("Sign in - Button - Need help"),
        /**
         * Despite NON_INVALID in the name, the label is simply "Sign in - Error - Invalid email".
         */
        SIGN_IN_ERROR_NON_INVALID_EMAIL("Sign in - Error - Invalid email"),
        SIGN_IN_ERROR_NON_EXIST_EMAIL("Sign in - Error - Nonexistent email"),
        SIGN_IN_SOCIAL_FAIL("Sign in - Social - Fail"),
        NEW_PASSWORD_SCREEN_SHOW("New password - Screen - Show"),
        NEW_PASSWORD_BUTTON_SEND("New password - Button - Send"),
        /**
         * The name ends in CANCEL, but the label ends in "Back". SET_PASSWORD_BUTTON_CANCEL below
         * is labelled the same way.
         */
        NEW_PASSWORD_BUTTON_CANCEL("New password - Button - Back"),
        SET_PASSWORD_SCREEN_SHOW("Set new password - Screen - Show"),
        SET_PASSWORD_BUTTON_DONE("Set new password - Button - Done"),
        SET_PASSWORD_BUTTON_CANCEL("Set new password - Button - Back"),
        SETTINGS_BUTTON_SIGN_OUT("Settings - Button - Sign out"),
        SETTINGS_BUTTON_DELETE("Settings - Button - Delete account"),
        /**
         * The label reads "Settings - Button - NPS" and has no "score" in it.
         */
        SETTINGS_NPS_SCORE("Settings - Button - NPS"),
        SETTINGS_SAVE_SCAN("Settings - Button - Save scans in photo album"),
        REMINDERS_GUIDE_SHOW("Reminders - Guide - Show"),
        REMINDERS_GUIDE_ACTIVATED("Reminders - Guide - Activated"),
        START_SCREEN_GET_STARTED_BUTTON("Start screen - Button - Get started"),
        START_SCREEN_HOW_IT_WORKS_BUTTON("Start screen - Button - See how it works"),
        START_SCREEN_LOGIN_BUTTON("Start screen - Button - Log in"),
        CREATE_ACCOUNT_SCREEN_SHOW("Create account - Screen - Show"),
        CREATE_ACCOUNT_BUTTON_NEXT("Create account - Button - Next"),
        CREATE_ACCOUNT_BUTTON_BACK("Create account - Button - Back"),
        CREATE_ACCOUNT_BUTTON_GOOGLE("Create account - Button - Google"),
        CREATE_ACCOUNT_BUTTON_FB("Create account - Button - Facebook"),
        CREATE_ACCOUNT_BUTTON_NEED_HELP("Create account - Button - Need help"),
        CREATE_ACCOUNT_BUTTON_FORGOT_PWD("Create account - Button - Forgot password"),
        CREATE_ACCOUNT_ERROR_EMAIL_EXISTS("Create account - Error - Existing email"),
        CREATE_ACCOUNT_ERROR_EMAIL_INVALID("Create account - Error - Invalid email"),
        CREATE_ACCOUNT_SOCIAL_FAIL("Create account - Social - Fail"),
        COMPARE_CAMERA_FLOW_BUTTON_COMPARE("Compare Camera Flow - Button - Compare"),
        COMPARE_CAMERA_FLOW_BUTTON_SHOOT("Compare Camera Flow - Button - Shoot"),
        COMPARE_CAMERA_FLOW_BUTTON_CANCEL("Compare Camera Flow - Button - Cancel"),
        COMPARE_CAMERA_FLOW_BUTTON_HELP("Compare Camera Flow - Button - Help"),
        COMPARE_CAMERA_FLOW_RESPONSE_SCAN("Compare Camera Flow - Response - Scan Result"),
        COMPARE_CAMERA_FLOW_COMPARE_EDIT("Compare Camera Flow - Compare - Edit"),
        COMPARE_CAMERA_FLOW_COMPARE_REMOVE("Compare Camera Flow - Compare - Remove"),
        COMPARE_CAMERA_FLOW_COMPARE_RETRY("Compare Camera Flow - Compare - Retry"),
        COMPARE_CAMERA_FLOW_COMPARE_ADD("Compare Camera Flow - Compare - Add to My Wines"),
        /**
         * The label's middle part is "Compare Screen", not "Compare" as in the constants just
         * above it.
         */
        COMPARE_CAMERA_FLOW_COMPARE_ALL("Compare Camera Flow - Compare Screen - All results"),
        WINE_RETAILERS_RESPONSE("Wine - Retailers - Response"),
        /**
         * The checkout labels from here on put the flow name last, after the action. Later
         * checkout constants move it back to the front again. Copy each label exactly when adding
         * a neighbour, because the string is what distinguishes events.
         */
        CHECKOUT_FLOW_SHOW_REVIEW_ORDER_SCREEN("Review order screen - Show - Acme Checkout"),
        CHECKOUT_FLOW_BUTTON_NEXT("Button - Next - Acme Checkout"),
        CHECKOUT_FLOW_BUTTON_BACK("Button - Back - Acme Checkout"),
        CHECKOUT_FLOW_BUTTON_PLACE_ORDER("Button - Place order - Acme Checkout"),
        CHECKOUT_FLOW_SHOW_SHIPPING_DETAILS_SCREEN("Shipping details screen - Show - Acme Checkout"),
        CHECKOUT_FLOW_SHOW_BILLING_DETAILS_SCREEN("Billing details screen - Show - Acme Checkout"),
        CHECKOUT_FLOW_SWITCH_SAME_AS_SHIPPING_ADDRESS("Switch - Same as shipping address - Acme Checkout"),
        CHECKOUT_FLOW_BUTTON_SCAN_YOUR_CARD("Button - Scan your card - Acme Checkout"),
        CHECKOUT_PICKUP_LOCATIONS_SHOW("Acme Checkout - Pickup locations - Show"),
        CHECKOUT_PICKUP_LOCATIONS_ACTION("Acme Checkout - Pickup locations - Action"),
        /**
         * These four labels are in lower case after their first word. String comparison in Java is
         * case-sensitive, so lookups or preference keys built from them must keep the case as
         * written.
         */
        CHECKOUT_ADDRESS_CONFIRMATION_SHOW("Acme checkout - address confirmation - show"),
        CHECKOUT_ADDRESS_CONFIRMATION_BACK("Acme checkout - address confirmation - back"),
        CHECKOUT_ADDRESS_CONFIRMATION_EDIT_ADDRESS("Acme checkout - address confirmation - edit address"),
        CHECKOUT_ADDRESS_CONFIRMATION_CONTINUE("Acme checkout -address confirmation - continue"),
        CARD_IO_FLOW_BUTTON_BACK("Button - Card.io back - Acme Checkout"),
        CARD_IO_FLOW_SCAN_COMPLETE("Complete - Card.io scan - Acme Checkout"),
        CHECKOUT_FLOW_SHOW_ORDER_CONFIRMATION_SCREEN("Order confirmation screen - Show - Acme Checkout"),
        CHECKOUT_FLOW_SIGN_UP_COMPLETE("Sign up - Complete registration - Acme Checkout"),
        CHECKOUT_FLOW_SIGN_UP_EXISTING_ACCOUNT("Sign up - Sign into existing account - Acme Checkout"),
        APP_UPDATED_REMINDER_SETUP("App Updated - Reminder - Setup"),
        APP_UPDATED_REMINDER_NOTIFICATION_DISABLED("App Updated - Reminder - Notification Disabled"),
        SETTINGS_RATING_REMINDER_SHOW("Settings - Rating Reminder  - Show"),
        SETTINGS_RATING_REMINDER_CHANGED("Settings - Rating Reminder - Changed"),
        WINE_EDIT_CANCEL("Wine - Edit - Cancel"),
        WINE_EDIT_ADD_WINE("Wine - Edit - Add Wine"),
        WINE_EDIT_SEARCH("Wine - Edit - Search"),
        WINE_EDIT_CHOSEN_WINE("Wine - Edit - Chosen wine"),
        WINE_EDIT_YEAR_EDITED("Wine - Edit - Year Edited"),
        CAMERA_FLOW_ANALYZING_FEEDBACK_RETAKE("Camera Flow - Analyzing Feedback - Retake"),
        CAMERA_FLOW_ANALYZING_FEEDBACK_SEARCH("Camera Flow - Analyzing Feedback - Search"),
        CAMERA_FLOW_SEARCH_SUCCESS("Camera Flow - Search - Success"),
        CAMERA_FLOW_ANALYZING_FEEDBACK_MANUAL_MATCHING("Camera Flow - Analyzing Feedback - Manual Matching"),
        CAMERA_FLOW_ANALYZING_FEEDBACK_CANCEL("Camera Flow - Analyzing Feedback - Cancel"),
        CAMERA_FLOW_ANALYZING_FEEDBACK_HELP("Camera Flow - Analyzing Feedback - Help"),
        ENGAGEMENT_CARD_SCREEN_SHOW("Engagement Card - Screen - Show"),
        ENGAGEMENT_CARD_BUTTON_DISMISS("Engagement Card - Button - Dismiss"),
        ENGAGEMENT_CARD_BUTTON_ACTION("Engagement Card - Button - Action"),
        TAB_BAR_BUTTON_EXPLORE("Tab Bar - Button - Explore"),
        WINE_BUTTON_TRANSLATE("Wine - Button - Translate"),
        REVIEW_BUTTON_TRANSLATE("Reviews - Button - Translate"),
        EXPLORE_BUTTON_MORE_FILTERS("Explore - Button - More filters"),
        EXPLORE_BUTTON_FIND_WINES("Explore - Button - Find Wines"),
        FULL_FILTERS_LIST_SCREEN_SHOW("Full Filters List - Screen - Show"),
        FULL_FILTERS_LIST_BUTTON_CANCEL("Full Filters List - Button - Cancel"),
        FULL_FILTERS_LIST_BUTTON_RESET("Full Filters List - Button - Reset"),
        FULL_FILTERS_LIST_BUTTON_FIND_WINES("Full Filters List - Button - Find Wines"),
        EXPLORER_SEARCH_RESULTS_SCREEN_SHOW("Explore search results - Screen - Show"),
        EXPLORER_SEARCH_RESULTS_WINE_SHOW("Explore search results - Wine - Show"),
        EXPLORER_SEARCH_RESULTS_BUTTON_FILTER("Explore search results - Button - Filter"),
        WINE_SIMILAR_WINES_SHOW("Wine - Similar wines - Show"),
        WINE_SIMILAR_WINES_WINE("Wine - Similar wines - Wine"),
        WINE_SIMILAR_WINES_SHOW_ALL("Wine - Similar wines - Show all"),
        CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_REQUEST("Acme checkout - Shipping details screen - Location Request"),
        CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_FOUND("Acme checkout - Shipping details screen - Location Found"),
        SETTINGS_START_IN_CHANGE("Settings - Start in - Change"),
        CHECKOUT_FLOW_BUTTON_ANDROID_PAY("Acme Checkout - Button - Android Pay"),
        CHECKOUT_FLOW_ANDROID_PAY_SUCCESS("Acme Checkout - Android Pay - Success"),
        QUANTITY_PICKER_BUTTON_ANDROID_PAY("Quantity picker - Button - Android Pay"),
        QUANTITY_PICKER_ANDROID_PAY_SUCCESS("Quantity picker - Android Pay - Success"),
        /**
         * The name mentions the review-order screen, but the label ends in "Shipping option". It
         * converts to "Acme Checkout - Review order screen - Shipping option".
         */
        CHECKOUT_REVIEW_ORDER_SCREEN("Acme Checkout - Review order screen - Shipping option"),
        CHECKOUT_ALL_SHIPPING_OPTIONS_SHOW("Acme Checkout - All shipping options - Show"),
        CHECKOUT_ALL_SHIPPING_OPTIONS("Acme Checkout - All shipping options - Shipping option"),
        WINE_EDIT_SEND_TO_EXPERTS("Wine - Edit - Send to Experts"),
        WINE_EDIT_CHANGE_WINERY("Wine - Edit - Change Winery"),
        WINE_EDIT_CONFIRMATION_SHOW("Wine Edit - Confirmation - Show"),
        WINE_EDIT_CONFIRMATION_CONFIRM("Wine Edit - Confirmation - Confirm"),
        WINE_EDIT_CONFIRMATION_CANCEL("Wine Edit - Confirmation - Cancel"),
        WINE_EDIT_WINERY_SHOW("Wine - Edit - Winery Show"),
        HOME_PROMO_CARD_ACTION("Home - Promo card - Action"),
        /**
         * Mixed-case constant names like these behave exactly like upper-case ones. Only the label
         * takes part in string conversion.
         */
        VC_Promo_Screen_Show("VC Promo - Screen - Show"),
        VC_Promo_Button_Buy("VC Promo - Button - Buy"),
        VC_Promo_Button_Share("VC Promo - Button - Share"),
        PROFILE_MENU_BUTTON_NOTIFICATION("Profile menu - Button - Notification"),
        NOTIFICATION_CENTER_BUTTON_SETTINGS("Notification Center - Button - Settings"),
        VC_Landing_Page_Screen_Show("VC Landing Page - Screen - Show"),
        VC_Landing_Page_Button_Popular_Search("VC Landing Page - Button - Popular Search"),
        App_Banner_Show("App - Banner - Show"),
        App_Banner_Action("App - Banner - Action"),
        SEARCH_BUTTON_SEARCH("Search - Button - Search"),
        SEARCH_BUTTON_EXPLORE("Search - Button - Explore"),
        SEARCH_BUTTON_LEARN("Search - Button - Learn"),
        SEARCH_WINE_OPEN("Search - Wine - Open"),
        SEARCH_CARD_SHOW("Search - Card - Show"),
        ACTIVITY_BUTTON_DELETE_COMMENT("Activity - Button - Delete Comment"),
        MARKET_SHOW_BAND("Market - Show - Band"),
        MARKET_ACTION_BAND("Market - Action - Band"),
        WINE_TAB_CHANGE("Wine - Tab - Change"),
        WINE_HIGHLIGHTS_SHOW("Wine - Highlights - Show"),
        BUYING_OPTIONS_SCREEN_SHOW("Buying Options - Screen - Show"),
        BUYING_OPTIONS_BUTTON_SHOW_ONLINE_SHOPS("Buying Options - Button - Show online shops"),
        BUYING_OPTIONS_BUTTON_ONLINE_MERCHANT("Buying Options - Button - Online merchant"),
        CHECKOUT_FLOW_BUTTON_ADD_COUPON("Acme Checkout - Button - Add coupon code"),
        CHECKOUT_FLOW_BUTTON_APPLY_COUPON("Acme Checkout - Button - Apply coupon"),
        ALL_MERCHANTS_SCREEN_SHOW("All Merchants - Screen - Show"),
        ALL_MERCHANTS_BUTTON_OPEN_MERCHANT("All Merchants - Button - Open Merchant"),
        MERCHANT_STOREFRONT_SHOW_BAND("Merchant Storefront - Show - Band"),
        BUYING_OPTIONS_BUTTON_SORT("Buying Options - Button - Sort"),
        QUANTITY_PICKER_BUTTON_CANCEL("Quantity picker - Button - Cancel"),
        QUANTITY_PICKER_BUTTON_ADD_TO_CART("Quantity picker - Button - Add to cart"),
        CART_SCREEN_SHOW("Cart - Screen - Show"),
        CART_BUTTON_CHECKOUT("Cart - Button - Checkout"),
        CART_UPSELL_BAND("Cart - Upsell band - Action"),
        CART_BUTTON_REMOVE_WINE("Cart - Button - Remove wine"),
        CART_BUTTON_CHANGE_NUMBER_OF_BOTTLES("Cart - Button - Change number of bottles"),
        APP_NAVBAR_SHOPPING_CART("App - Navbar - Shopping cart"),
        CARTS_OVERVIEW_SCREEN_SHOW("Carts Overview - Screen - Show"),
        CARTS_OVERVIEW_SCREEN_GO_TO_CART("Carts Overview - Screen - Go to cart"),
        CARTS_OVERVIEW_BUTTON_BROWSE_MARKET("Carts Overview - Button - Browse Market"),
        /**
         * The name says BROWSER, but the label reads "Cart - Button - Browse merchant".
         */
        CART_BUTTON_BROWSER_MERCHANT("Cart - Button - Browse merchant"),
        CART_BUTTON_DELETE_CART("Cart - Button - Delete cart"),
        CART_BUTTON_CONTINUE_SHOPPING_SINGLE_CART("Cart - Button - Continue shopping"),
        /**
         * This label starts with "Cart Upselling" rather than "Cart". Code that groups events by
         * their first label part will file it under a different area than the other cart buttons.
         */
        CART_BUTTON_CONTINUE_SHOPPING_UPSELL("Cart Upselling - Button - Continue shopping"),
        WINE_SIMILAR_WINES_CHECK_MARKET("Wine - Similar wines - Check Market"),
        SEARCH_BUTTON_CHANGE_VIEW("Search - Button - Change view"),
        /**
         * The name says ORDER_HISTORY, but the label belongs to the carts overview: "Carts
         * Overview - Button - My orders".
         */
        ORDER_HISTORY_CARTS_OVERVIEW("Carts Overview - Button - My orders"),
        ORDER_HISTORY_ORDERS_SHOW("Orders - Screen - Show"),
        ORDER_HISTORY_ORDER_DETAILS("Orders - Button - Order details"),
        ORDER_HISTORY_ACTION_BUTTON("Orders - Button - Action button"),
        ORDER_HISTORY_CANCEL_DONE("Orders - Cancel - Done"),
        ORDER_HISTORY_BUY_AGAIN("Order history - Button - Buy again"),
        ORDER_HISTORY_REORDER_DONE("Order history - Reorder - Done"),
        WINE_FEW_RATINGS_ACTIVATED("Wine - Few Ratings - Activated"),
        START_SCREEN_LOGIN_AUTOLOGIN("Start screen - Login - Autologin"),
        APP_LOGIN_FIX("App - Login - Fix"),
        PROFILE_BUTTON_SOCIAL("Profile - Button - Social"),
        PROFILE_BUTTON_LIST_ITEM("Profile - Button - List item"),
        PROFILE_BAND_ACTION("Profile - Band - Action"),
        PROFILE_BUTTON_REGISTER_NOW("Profile - Button - Register now"),
        ANOTHER_PROFILE_SCREEN_SHOW("Another Profile - Screen - Show"),
        WINE_LIST_SCREEN_SHOW("Wine list - Screen - Show"),
        WINE_LIST_BUTTON_PRESS("Wine list - Button - Press"),
        WINE_LIST_BUTTON_SORT_AND_FILTER("Wine list - Button - Sort and Filter"),
        PROFILE_BAND_SHOW("Profile - Band - Show"),
        PUSH_NOTIFICATION_OPEN("Push - Notification - Open"),
        PUSH_NOTIFICATION_SHOW("Push - Notification - Show"),
        PUSH_NOTIFICATION_BUTTON("Push - Notification - Button"),
        TASTE_SUMMARY_CARD_SHOW("Taste summary - Card - Show"),
        TASTE_SUMMARY_STRUCTURE_FEEDBACK_REQUEST("Taste summary - Structure Feedback - Request"),
        TASTE_SUMMARY_STRUCTURE_FEEDBACK_SUBMIT("Taste summary - Structure Feedback - Submit"),
        TASTE_SUMMARY_CARD_EDIT("Taste summary - Card - Edit"),
        TASTE_SUMMARY_EDIT_SUBMIT("Taste summary - Edit - Submit"),
        SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_SHOW("Acme Checkout - Shipping validation - Show"),
        SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_EDIT("Acme Checkout - Shipping validation - Edit"),
        SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_CONFIRM("Acme Checkout - Shipping validation - Confirm"),
        SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_SHOW("Acme Checkout - Address Autofill - Show"),
        SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_CHOOSE("Acme Checkout - Address Autofill - Choose"),
        SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_DISMISS("Acme Checkout - Address Autofill - Dismiss"),
        SOLTATOR_CHECKOUT_SCAN_CREDIT_CARD_OPENED("Acme Checkout - Scan Credit Card - Opened"),
        SOLTATOR_CHECKOUT_SCAN_CREDIT_CARD_COMPLETED("Acme Checkout - Scan Credit Card - Complete"),
        TAKEOVER_BANNER_SHOW("Takeover - Banner - Show"),
        TAKEOVER_BANNER_ACTION("Takeover - Banner - Action"),
        WINE_LOW_INVENTORY_SHOW("Wine - Low inventory - Show"),
        FEED_TOP_STORIES_CALCULATED("Feed - Top Stories - Calculated"),
        FEED_TOP_STORIES_OPEN("Feed - Top Stories - Open"),
        FRIENDS_STORIES_NEW("Friends - Stories - New"),
        FRIENDS_FEED_SCROLLED("Friends - Feed - Scrolled"),
        SURVEY_SHOW("App - Survey - Show"),
        SURVEY_ACTION("App - Survey - Action"),
        APP_FLURP_SHOW("App - Flurp - Show"),
        APP_FLURP_ACTION("App - Flurp - Action"),
        WINE_MERCHANDIZING_FLURP_SHOW("Wine - Merchandizing Flurp - Show"),
        WINE_MERCHANDIZING_FLURP_CLOSE("Wine - Merchandizing Flurp - Close"),
        WINE_MERCHANDIZING_FLURP_ACTION("Wine - Merchandizing Flurp - Action"),
        ADVENTURE_SCREEN_SHOW("Adventure - Screen - Show"),
        ADVENTURE_CHAPTER_SHOW("Adventure - Chapter - Show"),
        ADVENTURE_CHAPTER_OPEN("Adventure - Chapter - Open"),
        ADVENTURE_CHAPTER_ACTION("Adventure - Chapter - Action"),
        APP_AUDIT_REPORT("App - Audit - Report"),
        WINE_MEET_WINERY_SHOW("Wine - Meet winery - Show"),
        WINE_MEET_WINERY_OPEN("Wine - Meet winery - Open"),
        ZIP_CODE_REQUEST_SHOW("Zipcode - Request - Show"),
        ZIP_CODE_REQUEST_ACTION("Zipcode - Request - Action"),
        STATE_CODE_REQUEST_SHOW("State - Request - Show"),
        STATE_CODE_REQUEST_ACTION("State - Request - Action"),
        STORE_LISTINGS_SCREEN_SHOW("Store Listings - Screen - Show"),
        STORE_HOME_PAGE_EASTER_EGG("Store Home page - Activation - Easter egg"),
        FULL_FILTERS_LIST_BUTTON_FILTER_VALUE("Full Filters List - Button - Filter Value"),
        FULL_FILTERS_LIST_BUTTON_ZERO_MODAL("Full Filters List - Button - Zero Modal"),
        EXPLORE_SEARCH_RESULTS_BUTTON_SORT("Explore search results - Button - Sort"),
        SOLTATOR_CHECKOUT_ADDRESS_FINDER_SHOW("Acme Checkout - Address Finder - Show"),
        SOLTATOR_CHECKOUT_ADDRESS_FINDER_ENTER_MANUALLY("Acme Checkout - Address Finder - Enter manually"),
        SOLTATOR_CHECKOUT_ADDRESS_FINDER_USE_MY_LOCATION("Acme Checkout - Address Finder - Use my location"),
        SOLTATOR_CHECKOUT_ADDRESS_FINDER_SELECT("Acme Checkout - Address Finder - Select"),
        MARKET_ONBOARDING_SHOW("Market - Onboarding - Show"),
        MARKET_ONBOARDING_ACTION("Market - Onboarding - Action"),
        PROFILE_TASTE_SHOW("Profile - Taste - Show"),
        PROFILE_TASTE_ACTION("Profile - Taste - Action"),
        WINE_CLUB_SIGNUP_SHOW("Wine Club - Signup - Show"),
        WINE_CLUB_SIGNUP_ACTION("Wine Club - Signup - Action"),
        WINE_CLUB_SIGNUP_DISCOUNT("Wine Club - Signup - Discount"),
        WINE_CLUB_MANAGEMENT_SHOW("Wine Club - Management - Show"),
        WINE_CLUB_MANAGEMENT_ACTION("Wine Club - Management - Action"),
        WINE_CLUB_TASTE_SHOW("Wine Club - Taste - Show"),
        WINE_CLUB_TASTE_ACTION("Wine Club - Taste - Action"),
        APP_CONTENT_REPORT("App - Content - Report"),
        PROFILE_ONBOARDING_SHOW("Profile - Onboarding - Show"),
        PROFILE_ONBOARDING_ACTION("Profile - Onboarding - Action"),
        WINE_ACTIONS_SHOW("Wine - Actions - Show"),
        MARKET_SHOW_MERCHANDISING("Market - Show - Merchandising"),
        /**
         * This is an ordinary event constant, and its label is converted like any other. Nothing
         * in this class treats it specially.
         */
        FIREBASE_USER_PROPERTIES("Firebase - User - Properties"),
        APP_LINK_HANDLE("App - Link - Handle"),
        WINE_RATING_SHOW("Wine - Rating - Show"),
        WINE_RATING_ACTION("Wine - Rating - Action"),
        EMAIL_VALIDATION_TIMEOUT("Create account - Email validation - Timeout Reached"),
        EMAIL_VALIDATION_RESPONSE_RECEIVED("Create account - Email validation - Response Received"),
        EMAIL_VALIDATION_REQUEST_SENT("Create account - Email validation - Request Sent"),
        /**
         * A two-part label. It shows that labels do not always have three parts.
         */
        CAMPAIGN_SHOW("Campaign - Show"),
        CAMPAIGN_ACTION("Campaign - Action"),
        SEARCH_QUERY_ACTION("Search - Search Query - Action"),
        SEARCH_SUGGESTION_ACTION("Search - Search Suggestion - Action"),
        SEARCH_EXPLORE_OPEN("Search - Explore - Open"),
        SEARCH_WINE_BAND_ACTION("Search - wine band - action"),
        SEARCH_WINE_BAND_SHOW("Search - wine band - show"),
        SEARCH_SUGGESTION_SHOW("Search - Search suggestion - Show"),
        SEARCH_SUGGESTION_ALL_ACTION("Search - Search Suggestion All - Action"),
        APP_BACKGROUND("App - Background"),
        CAMPAIGN_VOUCHER_CODE_SHOW("Campaign - Voucher code - Show"),
        CAMPAIGN_VOUCHER_CODE_ACTION("Campaign - Voucher code - Action"),
        CAMPAIGN_VOUCHER_CODE_REMINDER_SHOW("Campaign - Voucher code -  Reminder - Show"),
        CAMPAIGN_VOUCHER_CODE_REMINDER_CLOSE("Campaign - Voucher code -  Reminder - Close"),
        CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_SHOW("Campaign - Voucher code -  Checkout reminder - Show"),
        CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_CLOSE("Campaign - Voucher code -  Checkout reminder - Close"),
        CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_ACTION("Campaign - Voucher code -  Checkout reminder - Action"),
        CAMPAIGN_VOUCHER_CODE_COUPON_AUTO_APPLIED_ACTION("Campaign - Voucher code -  coupon auto-applied - Action"),
        WINE_COUPON_SHOW("Wine - Coupon - Show"),
        WINE_COUPON_ACTION("Wine - Coupon - Action"),
        CAMPAIGN_COUPON_BAZOOKA_SHOW("Campaign coupon bazooka - Show"),
        CAMPAIGN_COUPON_BAZOOKA_ACTIVATE("Campaign coupon bazooka - Activate"),
        /**
         * In this run, the names ending in CLICK_* convert to labels without the word "click", for
         * example "SISU - Start screen - Email".
         */
        SISU_START_SCREEN_SHOW("SISU - Start screen - Show"),
        SISU_START_SCREEN_CLICK_EMAIL("SISU - Start screen - Email"),
        SISU_START_SCREEN_CLICK_GOOGLE("SISU - Start screen - Google"),
        SISU_START_SCREEN_CLICK_FB("SISU - Start screen - Facebook"),
        SISU_START_SCREEN_CLICK_GUEST("SISU - Start screen - Guest"),
        SISU_SOCIAL_AUTH_ERROR("SISU - Social auth - Error"),
        SISU_GUEST_WARNING_SCREEN_SHOW("SISU - Guest warning screen - Show"),
        SISU_GUEST_WARNING_SCREEN_CONTINUE("SISU - Guest warning screen - Continue as guest"),
        SISU_GUEST_WARNING_SCREEN_SIGNUP("SISU - Guest warning screen - Create account"),
        SISU_SOCIAL_EXISTING_EMAIL_POPUP("SISU - Social auth with existing email - Show"),
        SISU_SOCIAL_EXISTING_EMAIL_POPUP_LOGIN("SISU - Social auth with existing email - Log in"),
        SISU_EMAIL_SCREEN_SHOW("SISU - Email screen - Show"),
        SISU_EMAIL_SCREEN_CONTINUE_CLICK("SISU - Email screen - Continue"),
        /**
         * The label ends like EMAIL_VALIDATION_REQUEST_SENT's, but its area part differs. The two
         * events therefore stay separate strings with separate occurrence keys.
         */
        SISU_EMAIL_SCREEN_VALIDATION_SENT("SISU - Email validation - Request Sent"),
        SISU_EMAIL_SCREEN_VALIDATION_RESPONSE("SISU - Email validation - Response Received"),
        SISU_EMAIL_SCREEN_VALIDATION_TIMEOUT("SISU - Email validation - Timeout Reached"),
        /**
         * The name says FALLBACK_POPUP, but the labels in this trio use "Email fork".
         */
        SISU_FALLBACK_POPUP("SISU - Email fork - Show"),
        SISU_FALLBACK_POPUP_CREATE_ACCOUNT("SISU - Email fork - Create account"),
        SISU_FALLBACK_POPUP_LOGIN("SISU - Email fork - Log in"),
        SISU_PASSWORD_SCREEN_SHOW("SISU - Password screen - Show"),
        SISU_PASSWORD_SCREEN_CONTINUE_CLICK("SISU - Password screen - Continue"),
        SISU_PASSWORD_SCREEN_CHANGE_EMAIL("SISU - Password screen - Change email"),
        SISU_SIGNUP_DETAILS_SCREEN_SHOW("SISU - Sign up screen - Show"),
        SISU_SIGNUP_DETAILS_CREATE_CLICK("SISU - Sign up screen - Create account"),
        SISU_SIGNUP_DETAILS_TNC_ACCEPT("SISU - Sign up screen - Accept terms"),
        SISU_SIGNUP_ERROR("SISU - Sign up screen - Error"),
        SISU_LOGIN_SCREEN_SHOW("SISU - Log in screen - Show"),
        SISU_LOGIN_SCREEN_LOGIN_CLICK("SISU - Log in screen - Log in"),
        SISU_LOGIN_SCREEN_MAGIC_LINK_CLICK("SISU - Log in screen - Magic link"),
        SISU_LOGIN_SCREEN_FB_CLICK("SISU - Log in screen - Facebook"),
        SISU_LOGIN_SCREEN_GOOGLE_CLICK("SISU - Log in screen - Google"),
        SISU_LOGIN_WRONG_PASSWORD("SISU - Log in screen - Wrong password error"),
        SISU_NON_EXISTENT_EMAIL("SISU - Log in with non-existent email - Show"),
        SISU_NON_EXISTENT_EMAIL_CLICK_CREATE("SISU - Log in with non-existent email - Create account"),
        SISU_NEED_HELP_POPUP("SISU - Log in help - Show"),
        SISU_NEED_HELP_POPUP_CONTACT_SUPPORT("SISU - Log in help - Contact support"),
        /**
         * The MAGIC_LINK_SCREEN constants convert to "Check email screen" labels. The later
         * MAGIC_LINK and MAGIC_POST_LOGIN ones use "Magic link".
         */
        SISU_MAGIC_LINK_SCREEN_SHOW("SISU - Check email screen - Show"),
        SISU_MAGIC_LINK_SCREEN_OPEN_EMAIL_CLICK("SISU - Check email screen - Open email app"),
        SISU_MAGIC_LINK_SCREEN_DIDNT_GET_CLICK("SISU - Check email screen - No email"),
        SISU_MAGIC_LINK_SCREEN_GET_SUPPORT_CLICK("SISU - Check email screen - Contact support"),
        SISU_MAGIC_LINK_SCREEN_RESEND_CLICK("SISU - Check email screen - Send again"),
        SISU_MAGIC_POST_LOGIN_POPUP("SISU - Magic link - Logged in"),
        SISU_MAGIC_POST_LOGIN_POPUP_CREATE_PWD("SISU - Magic link - Create new password"),
        SISU_MAGIC_LINK_SAVE_PWD("SISU - Magic link - Save new password"),
        SISU_MAGIC_LINK_EXPIRED("SISU - Magic link - Expired"),
        SISU_MAGIC_LINK_GET_NEW_LINK("SISU - Magic link - New link"),
        SISU_CHANGE_ACCOUNT_POPUP("SISU - Magic link - Already authorised"),
        SISU_CHANGE_ACCOUNT_CONFIRM_CLICK("SISU - Magic link - Change account"),
        /**
         * This run mirrors the SISU constants above with a "Guest sign up" area in every label. A
         * guest-flow event and its SISU twin never share a label or a counter.
         */
        GUEST_START_SCREEN_SHOW("Guest sign up - Start screen - Show"),
        GUEST_START_SCREEN_CLICK_EMAIL("Guest sign up - Start screen - Email"),
        GUEST_START_SCREEN_CLICK_GOOGLE("Guest sign up - Start screen - Google"),
        GUEST_START_SCREEN_CLICK_FB("Guest sign up - Start screen - Facebook"),
        GUEST_SOCIAL_AUTH_ERROR("Guest sign up - Social auth - Error"),
        GUEST_SOCIAL_EXISTING_EMAIL_POPUP("Guest sign up - Social auth with existing email - Show"),
        GUEST_SOCIAL_EXISTING_EMAIL_POPUP_LOGIN("Guest sign up - Social auth with existing email - Log in"),
        GUEST_EMAIL_SCREEN_SHOW("Guest sign up - Email screen - Show"),
        GUEST_EMAIL_SCREEN_CONTINUE_CLICK("Guest sign up - Email screen - Continue"),
        GUEST_EMAIL_SCREEN_VALIDATION_SENT("Guest sign up - Email validation - Request Sent"),
        GUEST_EMAIL_SCREEN_VALIDATION_RESPONSE("Guest sign up - Email validation - Response Received"),
        GUEST_EMAIL_SCREEN_VALIDATION_TIMEOUT("Guest sign up - Email validation - Timeout Reached"),
        GUEST_FALLBACK_POPUP("Guest sign up - Email fork - Show"),
        GUEST_FALLBACK_POPUP_CREATE_ACCOUNT("Guest sign up - Email fork - Create account"),
        GUEST_FALLBACK_POPUP_LOGIN("Guest sign up - Email fork - Log in"),
        GUEST_PASSWORD_SCREEN_SHOW("Guest sign up - Password screen - Show"),
        GUEST_PASSWORD_SCREEN_CONTINUE_CLICK("Guest sign up - Password screen - Continue"),
        GUEST_PASSWORD_SCREEN_CHANGE_EMAIL("Guest sign up - Password screen - Change email"),
        GUEST_SIGNUP_DETAILS_SCREEN_SHOW("Guest sign up - Sign up screen - Show"),
        GUEST_SIGNUP_DETAILS_CREATE_CLICK("Guest sign up - Sign up screen - Create account"),
        GUEST_SIGNUP_DETAILS_TNC_ACCEPT("Guest sign up - Sign up screen - Accept terms"),
        GUEST_SIGNUP_ERROR("Guest sign up - Sign up screen - Error"),
        GUEST_LOGIN_SCREEN_SHOW("Guest sign up - Log in screen - Show"),
        GUEST_LOGIN_SCREEN_LOGIN_CLICK("Guest sign up - Log in screen - Log in"),
        GUEST_LOGIN_SCREEN_MAGIC_LINK_CLICK("Guest sign up - Log in screen - Magic link"),
        GUEST_LOGIN_SCREEN_FB_CLICK("Guest sign up - Log in screen - Facebook"),
        GUEST_LOGIN_SCREEN_GOOGLE_CLICK("Guest sign up - Log in screen - Google"),
        GUEST_LOGIN_WRONG_PASSWORD("Guest sign up - Log in screen - Wrong password error"),
        GUEST_NON_EXISTENT_EMAIL("Guest sign up - Log in with non-existent email - Show"),
        GUEST_NON_EXISTENT_EMAIL_CLICK_CREATE("Guest sign up - Log in with non-existent email - Create account"),
        GUEST_NEED_HELP_POPUP("Guest sign up - Log in help - Show"),
        GUEST_NEED_HELP_POPUP_CONTACT_SUPPORT("Guest sign up - Log in help - Contact support"),
        GUEST_BENEFITS_SHOW("Guest sign up - Benefits - Show"),
        GUEST_BENEFITS_CREATE("Guest sign up - Benefits - Create"),
        GUEST_BENEFITS_DISMISS("Guest sign up - Benefits - Dismiss"),
        GUEST_MERGE_PROMPT_SHOW("Guest sign up - Merge prompt - Show"),
        GUEST_MERGE_PROMPT_YES("Guest sign up - Merge prompt - Yes"),
        GUEST_MERGE_PROMPT_NO("Guest sign up - Merge prompt - No"),
        WINE_FOOTER_SHOW("Wine - Footer - Show"),
        WINE_FOOTER_ACTION("Wine - Footer - Action"),
        ALTERNATIVE_WINE_DIALOG_SHOW("Alternative Wine - Dialog - Show"),
        ALTERNATIVE_WINE_SHOW_WINE("Alternative Wine - Show - Wine"),
        ALTERNATIVE_WINE_DIALOG_ACTION("Alternative Wine - Dialog - Action"),
        DISCOVER_ENTRY_SHOW("Discover - Entry - Show"),
        DISCOVER_ENTRY_ACTION("Discover - Entry - Action"),
        SEARCH_ENTRY_SHOW("Search - Entry - Show"),
        SEARCH_ENTRY_ACTION("Search - Entry - Action"),
        /**
         * These labels are all lower case. Because incrementOccurrences builds its key from the
         * label, changing only the case here would still start a fresh count.
         */
        ORDER_HISTORY_LINK_SHOW("orders - button - edit address - show"),
        ORDER_HISTORY_LINK_ACTION("orders - button - edit address - action"),
        ORDER_CONFIRMATION_LINK_SHOW("acme checkout - confirmation - edit address - show"),
        /**
         * The comma before the semicolon is legal Java and ends the constant list. A new constant
         * can go before it, but it also has to be listed in getAll to appear there.
         */
        ORDER_CONFIRMATION_LINK_ACTION("acme checkout - confirmation - edit address - action"),;

        /**
         * Public and final, so callers can read the label directly. It is the same string toString
         * returns, and it is fixed when the enum is initialised.
         */
        public final String label;

        /**
         * Enum constructors are private whether or not they are declared so. It runs once per
         * constant during class initialisation, and the label never changes afterwards.
         */
        private EventName(String s) {
            label = s;
        }

        /**
         * Marked final so that no constant can override it with a body of its own. String
         * concatenation, String.valueOf and logging therefore always see the label, never the
         * constant name.
         */
        @Override
        public final String toString() {
            return label;
        }

        /**
         * Get all values
         */
        public static EventName[] getAll() {
            // A new array is built on each call, so a caller may reorder or overwrite it without
            // affecting anyone else. The list is written out by hand, so a constant missing from
            // it does not appear in the result. The order is the order written here, not
            // necessarily that of values().
            return new EventName[]{
                    APP_LAUNCH,
                    APP_LAUNCH_SHORTCUT,
                    AUTHORIZATION_LAUNCH,
                    SIGN_IN_SUCCESS,
                    SIGN_UP_SUCCESS,
                    START_SCREEN_SCREEN_SHOW,
                    START_SCREEN_BUTTON_SIGN_IN_WITH_FACEBOOK,
                    START_SCREEN_BUTTON_I_HAVE_AN_ACCOUNT,
                    START_SCREEN_BUTTON_TRY_US_OUT,
                    WHY_NOT_REGISTER_BUTTON_SKIP,
                    WHY_NOT_REGISTER_BUTTON_BACK,
                    SIGN_UP_WITH_EMAIL_BUTTON_NEXT,
                    SIGN_UP_WITH_EMAIL_BUTTON_BACK,
                    SIGN_IN_BUTTON_SIGN_IN,
                    SIGN_IN_BUTTON_BACK,
                    SIGN_IN_BUTTON__FORGOT_YOUR_PASSWORD,
                    NEW_PROFILE_SCREEN_SHOW,
                    TAB_BAR_BUTTON_HOME,
                    TAB_BAR_BUTTON_MY_WINES,
                    TAB_BAR_BUTTON_RECOMMENDATIONS,
                    CAMERA_FLOW_SCREEN_SHOW,
                    CAMERA_FLOW__BUTTON_HELP,
                    CAMERA_FLOW__BUTTON_CANCEL,
                    CAMERA_FLOW__BUTTON_PHOTO_ALBUM,
                    CAMERA_FLOW__BUTTON_SHOOT,
                    CAMERA_FLOW__BUTTON_RETAKE,
                    CAMERA_FLOW__BUTTON_DISCARD,
                    CAMERA_FLOW__BUTTON_SCAN_RESULT,
                    CAMERA_FLOW__BUTTON_CONTINUE,
                    MY_WINES_BUTTON_SEARCH,
                    MY_WINES_SWITCH_SORT_ORDER,
                    HOME_BUTTON_LIKES_AND_COMMENTS,
                    HOME_ACTIVATIONS_LIKE,
                    HOME_ACTIVATIONS_COMMENTS,
                    HOME_ACTIVATIONS_WISHLISTED,
                    PROFILE_BUTTON_SETTINGS,
                    SETTINGS_SHARE_APP,
                    OVERFLOW_MENU_SHARE_APP,
                    WINE_BUTTON_SHARE,
                    WINE_SWITCH_RATE,
                    WINE_ACTIVATION_ADDED_PLACE,
                    WINE_BUTTON_ADD_TO_WISHLIST,
                    WINE_BUTTON_ADD_TO_COLLECTION,
                    WINE_BUTTON_ADD_FRIENDS,
                    WINE_BUTTON_WINERY, WINE_BUTTON_GRAPES,
                    WINE_BUTTON_RATINGS,
                    WINE_BUTTON_ADD_DRINKING_WINDOW,
                    WINE_BUTTON_ADD_PERSONAL_NOTE,
                    WINE_BUTTON_EDIT,
                    WINE_SCREEN_SHOW,
                    WINE_SCREEN_ACTION,
                    WINE_SCREEN_SCROLL,
                    REGISTER_SCREEN_SHOW,
                    WINE_BUTTON_REVIEW,
                    CAMERA_FLOW_RESPONSE_FIRST_SUCCESSFUL_SCAN,
                    ADD_FRIENDS_SCREEN_SHOW,
                    REGISTER_BUTTON_BACK,
                    REGISTER_BUTTON_FB,
                    REGISTER_BUTTON_GOOGLE,
                    REGISTER_BUTTON_EMAIL,
                    REGISTER_BUTTON_HAVE_ACCOUNT,
                    REGISTER_SOCIAL_FAIL,
                    NEW_PROFILE_SWITCH_RECEIVE_WINE_OFFERS,
                    API_RESPONSES_ERROR,
                    WINE_STYLE_SWITCH_INTERESTING_FACTS,
                    WINESTYLE_ACTIVATIONS_LEVELUP,
                    ABOUT_WINESTYLES_SCREEN_SHOW,
                    TOP_LIST_SCREEN_SHOW,
                    WLS_CAMERA_FLOW_BUTTON_HELP,
                    WLS_CAMERA_FLOW_BUTTON_NEED_MORE_HELP,
                    WLS_CAMERA_FLOW_BUTTON_CANCEL,
                    WLS_CAMERA_FLOW_BUTTON_PHOTO_ALBUM,
                    WLS_CAMERA_FLOW_BUTTON_SHOOT,
                    WLS_CAMERA_FLOW_BUTTON_RETAKE,
                    WLS_CAMERA_FLOW_BUTTON_DISCARD,
                    WLS_CAMERA_FLOW_BUTTON_USE,
                    WLS_CAMERA_FLOW_RESPONSE_SCAN_RESULT,
                    WINE_BUTTON_BUY,
                    WINE_BUTTON_ONLINE_RETAILER,
                    WINE_ONLINE_MERCHANTS_ANCHOR,
                    WINE_BUTTON_ALL_MERCHANTS,
                    HOME_BUTTON_EXPAND_ALL,
                    HOME_BUTTON_WEB_CONTENT,
                    FOLLOW_FRIENDS_INVITE_BUTTON,
                    FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW,
                    FOLLOW_FRIENDS_ACTIVATIONS_UNFOLLOW,
                    NOTIFICATION_CENTER_BUTTON_NOTIFICATION,
                    NOTIFICATION_CENTER_BUTTON_MARK_ALL_AS_READ,
                    NOTIFICATION_CENTER_SCREEN_SHOW,
                    SHOWCASE_SCREEN_SHOW,
                    SHOWCASE_SCREEN_BUTTON_EMAIL,
                    SHOWCASE_SCREEN_BUTTON_GOOGLE,
                    SHOWCASE_SCREEN_BUTTON_FB,
                    SHOWCASE_SCREEN_BUTTON_TRY_US,
                    SHOWCASE_SCREEN_BUTTON_LOGIN,
                    SHOWCASE_SCREEN_BUTTON_CREATE_ACCOUNT,
                    SHOWCASE_SCREEN_BUTTON_NO_ACCOUNT,
                    SHOWCASE_SOCIAL_FAILED,
                    NEW_PROFILE_BUTTON_BACK,
                    NEW_PROFILE_BUTTON_DONE,
                    NEW_PROFILE_BUTTON_ADD_PHOTO,
                    NEW_PROFILE_BUTTON_COUNTRY,
                    NEW_PROFILE_BUTTON_STATE,
                    NEW_PROFILE_BUTTON_LANGUAGE,
                    NEW_PROFILE_ERROR_EMAIL_EXISTS,
                    NEW_PROFILE_BUTTON_LOGIN,
                    VERIFY_ACCOUNT_SCREEN_SHOW,
                    VERIFY_ACCOUNT_BUTTON_SIGN_IN,
                    VERIFY_ACCOUNT_BUTTON_BACK,
                    VERIFY_ACCOUNT_BUTTON_FORGOT_PWD,
                    SIGN_IN_SCREEN_SCREEN_SHOW,
                    SIGN_IN_BUTTON_GOOGLE,
                    SIGN_IN_BUTTON_FB,
                    SIGN_IN_BUTTON_NEW_ACCOUNT,
                    SIGN_IN_BUTTON_NEED_HELP,
                    SIGN_IN_ERROR_NON_INVALID_EMAIL,
                    SIGN_IN_ERROR_NON_EXIST_EMAIL,
                    SIGN_IN_SOCIAL_FAIL,
                    NEW_PASSWORD_SCREEN_SHOW,
                    NEW_PASSWORD_BUTTON_SEND,
                    NEW_PASSWORD_BUTTON_CANCEL,
                    SET_PASSWORD_SCREEN_SHOW,
                    SET_PASSWORD_BUTTON_DONE,
                    SET_PASSWORD_BUTTON_CANCEL,
                    SETTINGS_BUTTON_SIGN_OUT,
                    SETTINGS_BUTTON_DELETE,
                    SETTINGS_NPS_SCORE,
                    SETTINGS_SAVE_SCAN,
                    REMINDERS_GUIDE_SHOW,
                    REMINDERS_GUIDE_ACTIVATED,
                    START_SCREEN_GET_STARTED_BUTTON,
                    START_SCREEN_HOW_IT_WORKS_BUTTON,
                    START_SCREEN_LOGIN_BUTTON,
                    CREATE_ACCOUNT_SCREEN_SHOW,
                    CREATE_ACCOUNT_BUTTON_NEXT,
                    CREATE_ACCOUNT_BUTTON_BACK,
                    CREATE_ACCOUNT_BUTTON_GOOGLE,
                    CREATE_ACCOUNT_BUTTON_FB,
                    CREATE_ACCOUNT_BUTTON_NEED_HELP,
                    CREATE_ACCOUNT_BUTTON_FORGOT_PWD,
                    CREATE_ACCOUNT_ERROR_EMAIL_EXISTS,
                    CREATE_ACCOUNT_ERROR_EMAIL_INVALID,
                    CREATE_ACCOUNT_SOCIAL_FAIL,
                    COMPARE_CAMERA_FLOW_BUTTON_COMPARE,
                    COMPARE_CAMERA_FLOW_BUTTON_SHOOT,
                    COMPARE_CAMERA_FLOW_BUTTON_CANCEL,
                    COMPARE_CAMERA_FLOW_BUTTON_HELP,
                    COMPARE_CAMERA_FLOW_RESPONSE_SCAN,
                    COMPARE_CAMERA_FLOW_COMPARE_EDIT,
                    COMPARE_CAMERA_FLOW_COMPARE_REMOVE,
                    COMPARE_CAMERA_FLOW_COMPARE_RETRY,
                    COMPARE_CAMERA_FLOW_COMPARE_ADD,
                    COMPARE_CAMERA_FLOW_COMPARE_ALL,
                    WINE_RETAILERS_RESPONSE,
                    CHECKOUT_FLOW_SHOW_REVIEW_ORDER_SCREEN,
                    CHECKOUT_FLOW_BUTTON_NEXT,
                    CHECKOUT_FLOW_BUTTON_BACK,
                    CHECKOUT_FLOW_BUTTON_PLACE_ORDER,
                    CHECKOUT_FLOW_SHOW_SHIPPING_DETAILS_SCREEN,
                    CHECKOUT_FLOW_SHOW_BILLING_DETAILS_SCREEN,
                    CHECKOUT_FLOW_SWITCH_SAME_AS_SHIPPING_ADDRESS,
                    CHECKOUT_FLOW_BUTTON_SCAN_YOUR_CARD,
                    CHECKOUT_PICKUP_LOCATIONS_SHOW,
                    CHECKOUT_PICKUP_LOCATIONS_ACTION,
                    CHECKOUT_ADDRESS_CONFIRMATION_SHOW,
                    CHECKOUT_ADDRESS_CONFIRMATION_BACK,
                    CHECKOUT_ADDRESS_CONFIRMATION_EDIT_ADDRESS,
                    CHECKOUT_ADDRESS_CONFIRMATION_CONTINUE,
                    CARD_IO_FLOW_BUTTON_BACK,
                    CARD_IO_FLOW_SCAN_COMPLETE,
                    CHECKOUT_FLOW_SHOW_ORDER_CONFIRMATION_SCREEN,
                    CHECKOUT_FLOW_SIGN_UP_COMPLETE,
                    CHECKOUT_FLOW_SIGN_UP_EXISTING_ACCOUNT,
                    APP_UPDATED_REMINDER_SETUP,
                    APP_UPDATED_REMINDER_NOTIFICATION_DISABLED,
                    SETTINGS_RATING_REMINDER_SHOW,
                    SETTINGS_RATING_REMINDER_CHANGED,
                    WINE_EDIT_CANCEL,
                    WINE_EDIT_ADD_WINE,
                    WINE_EDIT_SEARCH,
                    WINE_EDIT_CHOSEN_WINE,
                    WINE_EDIT_YEAR_EDITED,
                    CAMERA_FLOW_ANALYZING_FEEDBACK_RETAKE,
                    CAMERA_FLOW_ANALYZING_FEEDBACK_SEARCH,
                    CAMERA_FLOW_SEARCH_SUCCESS,
                    CAMERA_FLOW_ANALYZING_FEEDBACK_MANUAL_MATCHING,
                    CAMERA_FLOW_ANALYZING_FEEDBACK_CANCEL,
                    CAMERA_FLOW_ANALYZING_FEEDBACK_HELP,
                    ENGAGEMENT_CARD_SCREEN_SHOW,
                    ENGAGEMENT_CARD_BUTTON_DISMISS,
                    ENGAGEMENT_CARD_BUTTON_ACTION,
                    TAB_BAR_BUTTON_EXPLORE,
                    WINE_BUTTON_TRANSLATE,
                    REVIEW_BUTTON_TRANSLATE,
                    EXPLORE_BUTTON_MORE_FILTERS,
                    EXPLORE_BUTTON_FIND_WINES,
                    FULL_FILTERS_LIST_SCREEN_SHOW,
                    FULL_FILTERS_LIST_BUTTON_CANCEL,
                    FULL_FILTERS_LIST_BUTTON_RESET,
                    FULL_FILTERS_LIST_BUTTON_FIND_WINES,
                    EXPLORER_SEARCH_RESULTS_SCREEN_SHOW,
                    EXPLORER_SEARCH_RESULTS_WINE_SHOW,
                    EXPLORER_SEARCH_RESULTS_BUTTON_FILTER,
                    WINE_SIMILAR_WINES_SHOW,
                    WINE_SIMILAR_WINES_WINE,
                    WINE_SIMILAR_WINES_SHOW_ALL,
                    CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_REQUEST,
                    CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_FOUND,
                    SETTINGS_START_IN_CHANGE,
                    CHECKOUT_FLOW_BUTTON_ANDROID_PAY,
                    CHECKOUT_FLOW_ANDROID_PAY_SUCCESS,
                    QUANTITY_PICKER_BUTTON_ANDROID_PAY,
                    QUANTITY_PICKER_ANDROID_PAY_SUCCESS,
                    CHECKOUT_REVIEW_ORDER_SCREEN,
                    CHECKOUT_ALL_SHIPPING_OPTIONS_SHOW,
                    CHECKOUT_ALL_SHIPPING_OPTIONS,
                    WINE_EDIT_SEND_TO_EXPERTS,
                    WINE_EDIT_CHANGE_WINERY,
                    WINE_EDIT_CONFIRMATION_SHOW,
                    WINE_EDIT_CONFIRMATION_CONFIRM,
                    WINE_EDIT_CONFIRMATION_CANCEL,
                    WINE_EDIT_WINERY_SHOW,
                    HOME_PROMO_CARD_ACTION,
                    VC_Promo_Screen_Show,
                    VC_Promo_Button_Buy,
                    VC_Promo_Button_Share,
                    PROFILE_MENU_BUTTON_NOTIFICATION,
                    NOTIFICATION_CENTER_BUTTON_SETTINGS,
                    VC_Landing_Page_Screen_Show,
                    VC_Landing_Page_Button_Popular_Search,
                    App_Banner_Show,
                    App_Banner_Action,
                    SEARCH_BUTTON_SEARCH,
                    SEARCH_BUTTON_EXPLORE,
                    SEARCH_BUTTON_LEARN,
                    SEARCH_WINE_OPEN,
                    SEARCH_CARD_SHOW,
                    ACTIVITY_BUTTON_DELETE_COMMENT,
                    MARKET_SHOW_BAND,
                    MARKET_ACTION_BAND,
                    WINE_TAB_CHANGE,
                    WINE_HIGHLIGHTS_SHOW,
                    BUYING_OPTIONS_SCREEN_SHOW,
                    BUYING_OPTIONS_BUTTON_SHOW_ONLINE_SHOPS,
                    BUYING_OPTIONS_BUTTON_ONLINE_MERCHANT,
                    CHECKOUT_FLOW_BUTTON_ADD_COUPON,
                    CHECKOUT_FLOW_BUTTON_APPLY_COUPON,
                    ALL_MERCHANTS_SCREEN_SHOW,
                    ALL_MERCHANTS_BUTTON_OPEN_MERCHANT,
                    MERCHANT_STOREFRONT_SHOW_BAND,
                    BUYING_OPTIONS_BUTTON_SORT,
                    QUANTITY_PICKER_BUTTON_CANCEL,
                    QUANTITY_PICKER_BUTTON_ADD_TO_CART,
                    CART_SCREEN_SHOW,
                    CART_BUTTON_CHECKOUT,
                    CART_UPSELL_BAND,
                    CART_BUTTON_REMOVE_WINE,
                    CART_BUTTON_CHANGE_NUMBER_OF_BOTTLES,
                    APP_NAVBAR_SHOPPING_CART,
                    CARTS_OVERVIEW_SCREEN_SHOW,
                    CARTS_OVERVIEW_SCREEN_GO_TO_CART,
                    CARTS_OVERVIEW_BUTTON_BROWSE_MARKET,
                    CART_BUTTON_BROWSER_MERCHANT,
                    CART_BUTTON_DELETE_CART,
                    CART_BUTTON_CONTINUE_SHOPPING_SINGLE_CART,
                    CART_BUTTON_CONTINUE_SHOPPING_UPSELL,
                    WINE_SIMILAR_WINES_CHECK_MARKET,
                    SEARCH_BUTTON_CHANGE_VIEW,
                    ORDER_HISTORY_CARTS_OVERVIEW,
                    ORDER_HISTORY_ORDERS_SHOW,
                    ORDER_HISTORY_ORDER_DETAILS,
                    ORDER_HISTORY_ACTION_BUTTON,
                    ORDER_HISTORY_CANCEL_DONE,
                    ORDER_HISTORY_BUY_AGAIN,
                    ORDER_HISTORY_REORDER_DONE,
                    WINE_FEW_RATINGS_ACTIVATED,
                    START_SCREEN_LOGIN_AUTOLOGIN,
                    APP_LOGIN_FIX,
                    PROFILE_BUTTON_SOCIAL,
                    PROFILE_BUTTON_LIST_ITEM,
                    PROFILE_BAND_ACTION,
                    PROFILE_BUTTON_REGISTER_NOW,
                    ANOTHER_PROFILE_SCREEN_SHOW,
                    WINE_LIST_SCREEN_SHOW,
                    WINE_LIST_BUTTON_PRESS,
                    WINE_LIST_BUTTON_SORT_AND_FILTER,
                    PROFILE_BAND_SHOW,
                    PUSH_NOTIFICATION_OPEN,
                    PUSH_NOTIFICATION_SHOW,
                    PUSH_NOTIFICATION_BUTTON,
                    TASTE_SUMMARY_CARD_SHOW,
                    TASTE_SUMMARY_STRUCTURE_FEEDBACK_REQUEST,
                    TASTE_SUMMARY_STRUCTURE_FEEDBACK_SUBMIT,
                    TASTE_SUMMARY_CARD_EDIT,
                    TASTE_SUMMARY_EDIT_SUBMIT,
                    SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_SHOW,
                    SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_EDIT,
                    SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_CONFIRM,
                    SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_SHOW,
                    SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_CHOOSE,
                    SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_DISMISS,
                    SOLTATOR_CHECKOUT_SCAN_CREDIT_CARD_OPENED,
                    SOLTATOR_CHECKOUT_SCAN_CREDIT_CARD_COMPLETED,
                    TAKEOVER_BANNER_SHOW,
                    TAKEOVER_BANNER_ACTION,
                    WINE_LOW_INVENTORY_SHOW,
                    FEED_TOP_STORIES_CALCULATED,
                    FEED_TOP_STORIES_OPEN,
                    FRIENDS_STORIES_NEW,
                    FRIENDS_FEED_SCROLLED,
                    SURVEY_SHOW,
                    SURVEY_ACTION,
                    APP_FLURP_SHOW,
                    APP_FLURP_ACTION,
                    WINE_MERCHANDIZING_FLURP_SHOW,
                    WINE_MERCHANDIZING_FLURP_CLOSE,
                    WINE_MERCHANDIZING_FLURP_ACTION,
                    ADVENTURE_SCREEN_SHOW,
                    ADVENTURE_CHAPTER_SHOW,
                    ADVENTURE_CHAPTER_OPEN,
                    ADVENTURE_CHAPTER_ACTION,
                    APP_AUDIT_REPORT,
                    WINE_MEET_WINERY_SHOW,
                    WINE_MEET_WINERY_OPEN,
                    ZIP_CODE_REQUEST_SHOW,
                    ZIP_CODE_REQUEST_ACTION,
                    STATE_CODE_REQUEST_SHOW,
                    STATE_CODE_REQUEST_ACTION,
                    STORE_LISTINGS_SCREEN_SHOW,
                    STORE_HOME_PAGE_EASTER_EGG,
                    FULL_FILTERS_LIST_BUTTON_FILTER_VALUE,
                    FULL_FILTERS_LIST_BUTTON_ZERO_MODAL,
                    EXPLORE_SEARCH_RESULTS_BUTTON_SORT,
                    SOLTATOR_CHECKOUT_ADDRESS_FINDER_SHOW,
                    SOLTATOR_CHECKOUT_ADDRESS_FINDER_ENTER_MANUALLY,
                    SOLTATOR_CHECKOUT_ADDRESS_FINDER_USE_MY_LOCATION,
                    SOLTATOR_CHECKOUT_ADDRESS_FINDER_SELECT,
                    MARKET_ONBOARDING_SHOW,
                    MARKET_ONBOARDING_ACTION,
                    PROFILE_TASTE_SHOW,
                    PROFILE_TASTE_ACTION,
                    WINE_CLUB_SIGNUP_SHOW,
                    WINE_CLUB_SIGNUP_ACTION,
                    WINE_CLUB_SIGNUP_DISCOUNT,
                    WINE_CLUB_MANAGEMENT_SHOW,
                    WINE_CLUB_MANAGEMENT_ACTION,
                    WINE_CLUB_TASTE_SHOW,
                    WINE_CLUB_TASTE_ACTION,
                    APP_CONTENT_REPORT,
                    PROFILE_ONBOARDING_SHOW,
                    PROFILE_ONBOARDING_ACTION,
                    WINE_ACTIONS_SHOW,
                    MARKET_SHOW_MERCHANDISING,
                    FIREBASE_USER_PROPERTIES,
                    APP_LINK_HANDLE,
                    WINE_RATING_SHOW,
                    WINE_RATING_ACTION,
                    EMAIL_VALIDATION_TIMEOUT,
                    EMAIL_VALIDATION_RESPONSE_RECEIVED,
                    EMAIL_VALIDATION_REQUEST_SENT,
                    CAMPAIGN_SHOW,
                    CAMPAIGN_ACTION,
                    SEARCH_QUERY_ACTION,
                    SEARCH_SUGGESTION_ACTION,
                    SEARCH_EXPLORE_OPEN,
                    SEARCH_WINE_BAND_ACTION,
                    SEARCH_WINE_BAND_SHOW,
                    SEARCH_SUGGESTION_SHOW,
                    SEARCH_SUGGESTION_ALL_ACTION,
                    APP_BACKGROUND,
                    CAMPAIGN_VOUCHER_CODE_SHOW,
                    CAMPAIGN_VOUCHER_CODE_ACTION,
                    CAMPAIGN_VOUCHER_CODE_REMINDER_SHOW,
                    CAMPAIGN_VOUCHER_CODE_REMINDER_CLOSE,
                    CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_SHOW,
                    CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_CLOSE,
                    CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_ACTION,
                    CAMPAIGN_VOUCHER_CODE_COUPON_AUTO_APPLIED_ACTION,
                    WINE_COUPON_SHOW,
                    WINE_COUPON_ACTION,
                    CAMPAIGN_COUPON_BAZOOKA_SHOW,
                    CAMPAIGN_COUPON_BAZOOKA_ACTIVATE,
                    SISU_START_SCREEN_SHOW,
                    SISU_START_SCREEN_CLICK_EMAIL,
                    SISU_START_SCREEN_CLICK_GOOGLE,
                    SISU_START_SCREEN_CLICK_FB,
                    SISU_START_SCREEN_CLICK_GUEST,
                    SISU_SOCIAL_AUTH_ERROR,
                    SISU_GUEST_WARNING_SCREEN_SHOW,
                    SISU_GUEST_WARNING_SCREEN_CONTINUE,
                    SISU_GUEST_WARNING_SCREEN_SIGNUP,
                    SISU_SOCIAL_EXISTING_EMAIL_POPUP,
                    SISU_SOCIAL_EXISTING_EMAIL_POPUP_LOGIN,
                    SISU_EMAIL_SCREEN_SHOW,
                    SISU_EMAIL_SCREEN_CONTINUE_CLICK,
                    SISU_EMAIL_SCREEN_VALIDATION_SENT,
                    SISU_EMAIL_SCREEN_VALIDATION_RESPONSE,
                    SISU_EMAIL_SCREEN_VALIDATION_TIMEOUT,
                    SISU_FALLBACK_POPUP,
                    SISU_FALLBACK_POPUP_CREATE_ACCOUNT,
                    SISU_FALLBACK_POPUP_LOGIN,
                    SISU_PASSWORD_SCREEN_SHOW,
                    SISU_PASSWORD_SCREEN_CONTINUE_CLICK,
                    SISU_PASSWORD_SCREEN_CHANGE_EMAIL,
                    SISU_SIGNUP_DETAILS_SCREEN_SHOW,
                    SISU_SIGNUP_DETAILS_CREATE_CLICK,
                    SISU_SIGNUP_DETAILS_TNC_ACCEPT,
                    SISU_SIGNUP_ERROR,
                    SISU_LOGIN_SCREEN_SHOW,
                    SISU_LOGIN_SCREEN_LOGIN_CLICK,
                    SISU_LOGIN_SCREEN_MAGIC_LINK_CLICK,
                    SISU_LOGIN_SCREEN_FB_CLICK,
                    SISU_LOGIN_SCREEN_GOOGLE_CLICK,
                    SISU_LOGIN_WRONG_PASSWORD,
                    SISU_NON_EXISTENT_EMAIL,
                    SISU_NON_EXISTENT_EMAIL_CLICK_CREATE,
                    SISU_NEED_HELP_POPUP,
                    SISU_NEED_HELP_POPUP_CONTACT_SUPPORT,
                    SISU_MAGIC_LINK_SCREEN_SHOW,
                    SISU_MAGIC_LINK_SCREEN_OPEN_EMAIL_CLICK,
                    SISU_MAGIC_LINK_SCREEN_DIDNT_GET_CLICK,
                    SISU_MAGIC_LINK_SCREEN_GET_SUPPORT_CLICK,
                    SISU_MAGIC_LINK_SCREEN_RESEND_CLICK,
                    SISU_MAGIC_POST_LOGIN_POPUP,
                    SISU_MAGIC_POST_LOGIN_POPUP_CREATE_PWD,
                    SISU_MAGIC_LINK_SAVE_PWD,
                    SISU_MAGIC_LINK_EXPIRED,
                    SISU_MAGIC_LINK_GET_NEW_LINK,
                    SISU_CHANGE_ACCOUNT_POPUP,
                    SISU_CHANGE_ACCOUNT_CONFIRM_CLICK,
                    GUEST_START_SCREEN_SHOW,
                    GUEST_START_SCREEN_CLICK_EMAIL,
                    GUEST_START_SCREEN_CLICK_GOOGLE,
                    GUEST_START_SCREEN_CLICK_FB,
                    GUEST_SOCIAL_AUTH_ERROR,
                    GUEST_SOCIAL_EXISTING_EMAIL_POPUP,
                    GUEST_SOCIAL_EXISTING_EMAIL_POPUP_LOGIN,
                    GUEST_EMAIL_SCREEN_SHOW,
                    GUEST_EMAIL_SCREEN_CONTINUE_CLICK,
                    GUEST_EMAIL_SCREEN_VALIDATION_SENT,
                    GUEST_EMAIL_SCREEN_VALIDATION_RESPONSE,
                    GUEST_EMAIL_SCREEN_VALIDATION_TIMEOUT,
                    GUEST_FALLBACK_POPUP,
                    GUEST_FALLBACK_POPUP_CREATE_ACCOUNT,
                    GUEST_FALLBACK_POPUP_LOGIN,
                    GUEST_PASSWORD_SCREEN_SHOW,
                    GUEST_PASSWORD_SCREEN_CONTINUE_CLICK,
                    GUEST_PASSWORD_SCREEN_CHANGE_EMAIL,
                    GUEST_SIGNUP_DETAILS_SCREEN_SHOW,
                    GUEST_SIGNUP_DETAILS_CREATE_CLICK,
                    GUEST_SIGNUP_DETAILS_TNC_ACCEPT,
                    GUEST_SIGNUP_ERROR,
                    GUEST_LOGIN_SCREEN_SHOW,
                    GUEST_LOGIN_SCREEN_LOGIN_CLICK,
                    GUEST_LOGIN_SCREEN_MAGIC_LINK_CLICK,
                    GUEST_LOGIN_SCREEN_FB_CLICK,
                    GUEST_LOGIN_SCREEN_GOOGLE_CLICK,
                    GUEST_LOGIN_WRONG_PASSWORD,
                    GUEST_NON_EXISTENT_EMAIL,
                    GUEST_NON_EXISTENT_EMAIL_CLICK_CREATE,
                    GUEST_NEED_HELP_POPUP,
                    GUEST_NEED_HELP_POPUP_CONTACT_SUPPORT,
                    GUEST_BENEFITS_SHOW,
                    GUEST_BENEFITS_CREATE,
                    GUEST_BENEFITS_DISMISS,
                    GUEST_MERGE_PROMPT_SHOW,
                    GUEST_MERGE_PROMPT_YES,
                    GUEST_MERGE_PROMPT_NO,
                    WINE_FOOTER_SHOW,
                    WINE_FOOTER_ACTION,
                    ALTERNATIVE_WINE_DIALOG_SHOW,
                    ALTERNATIVE_WINE_SHOW_WINE,
                    ALTERNATIVE_WINE_DIALOG_ACTION,
                    DISCOVER_ENTRY_SHOW,
                    DISCOVER_ENTRY_ACTION,
                    SEARCH_ENTRY_SHOW,
                    SEARCH_ENTRY_ACTION,
                    ORDER_HISTORY_LINK_SHOW,
                    ORDER_HISTORY_LINK_ACTION,
                    ORDER_CONFIRMATION_LINK_SHOW,
                    ORDER_CONFIRMATION_LINK_ACTION
            };
        }
    }


    /**
     * Sign-in methods with display labels. trackSignInMethod sends the label as a Mixpanel super
     * property. The sign-in and sign-up success methods hand the constant itself to the analytics
     * tracker.
     */
    public enum SignInMethod {
        FACEBOOK("Facebook"),
        EMAIL("Email"),
        GOOGLE("Google"),
        UNREGISTERED("Unregistered"),
        MAGIC_LINK("Magic link"),
        NONE("None");

        /**
         * The exact string stored under "Sign in method" by trackSignInMethod. MAGIC_LINK, for
         * example, stores "Magic link" with a space and a lower-case l.
         */
        public final String label;

        private SignInMethod(String s) {
            label = s;
        }

        /**
         * Final for the same reason as in EventName: string conversion of any constant yields its
         * label.
         */
        @Override
        public final String toString() {
            return label;
        }
    }

    /**
     * Sends the event first to the analytics tracker and then to delegate. If the first call
     * throws, the delegate is never reached. With no extra arguments, paramsObjects arrives as an
     * empty array, not null, and both receivers get that same array object. The method reads
     * CoreApplication.instance on every call, so it depends on that field being set when it runs.
     */
    public void trackEvent(EventName eventName, Serializable... paramsObjects) {
        // The entry point is looked up again on each call instead of being cached in a field. The
        // event goes to whatever tracker the component supplies at that moment.
        EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).getAnalyticsTracker().trackEvent(eventName, paramsObjects);
        // Reading the field once into a local means that a delegate cleared by another thread
        // between the check and the call cannot cause a null dereference.
        PrefsHelper currentDelegate = delegate;
        if (currentDelegate != null) {
            // The delegate receives the same array reference the analytics tracker just received.
            // Anything the first receiver wrote into it is visible here.
            currentDelegate.trackEvent(eventName, paramsObjects);
        }
    }

    // Tracks a number of event occurrences
    public final int incrementOccurrences(EventName eventName) {
        // Counts live in the preferences returned by getWineListPreferences, one int per event
        // label. They persist across app restarts.
        SharedPreferences occurrencesPreferences = CoreApplication.instance.getWineListPreferences();
        // The key is built by concatenation, which calls toString and so uses the label. For
        // APP_LAUNCH the key is "eventOccurencesApp - Launch". On the first call getInt falls back
        // to 0, so the count becomes 1. The key prefix must stay spelled exactly as it is, or
        // existing counts would no longer be found.
        int occurrenceCount = occurrencesPreferences.getInt("eventOccurences" + eventName, 0) + 1;
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A following call on the same thread therefore sees the new count even before the write
        // finishes. At Integer.MAX_VALUE, the +1 above wraps around to Integer.MIN_VALUE.
        occurrencesPreferences.edit().putInt("eventOccurences" + eventName, occurrenceCount).apply();

        // Returns the count including this occurrence: 1 the first time the event is counted, 2
        // the second time, and so on. A caller can test for first-time behaviour with == 1.
        return occurrenceCount;
    }

    /** The screen now shown, kept as the "Screen" property of the events that follow. */
    public final void trackScreen(String screenName) {
        // Each call registers the "Screen" key again, and Mixpanel keeps only the latest value for
        // a super property key. While mixpanel is null, trackProperty skips the call, so the
        // screen name is not recorded.
        trackProperty("Screen", screenName);
    }

    /**
     * Stores the method's label as the "Sign in method" super property, so that Mixpanel attaches
     * it to later events. For EMAIL the stored value is "Email". Nothing happens while mixpanel is
     * null.
     */
    public final void trackSignInMethod(SignInMethod signInMethod) {
        if (mixpanel != null) {
            JSONObject properties = new JSONObject();

            try {
                // JSONObject.put declares a checked JSONException. The key here is a non-null
                // literal and the value is a label string.
                properties.put("Sign in method", signInMethod.label);
            } catch (JSONException e) {
                // A failure here is only logged, and execution goes on to register whatever the
                // object holds.
                Log.e("b", "JSONException: " + e);
            }

            try {
                // Any exception from the Mixpanel call is caught. It is logged and sent to
                // ErrorReporter rather than thrown back into the caller's flow.
                mixpanel.registerSuperProperties(properties);
            } catch (Exception e) {
                Log.e("b", "Exception", e);
                ErrorReporter.getInstance().report(e);
            }
        }
    }

    /**
     * Note the argument order: the value comes first and the name second, the reverse of
     * trackProperty. It writes a Mixpanel people property, which belongs to the identified user
     * rather than to each event. It is synchronized on this tracker, so it cannot interleave with
     * trackProperty on the same instance.
     */
    public final synchronized void setProperty(Object value, String name) {
        Objects.toString(value);
        // The local copy keeps the null check and the call below working on the same client even
        // if the field is reassigned in between.
        MixpanelAPI currentMixpanel = mixpanel;
        if (currentMixpanel != null) {
            try {
                // getPeople().set stores the value under name for the current Mixpanel user. A
                // second call with the same name replaces the earlier value.
                currentMixpanel.getPeople().set(name, value);
            } catch (ConcurrentModificationException | OutOfMemoryError e) {
                Log.e("b", "Exception" + e);
                ErrorReporter.getInstance().report(e);
            }
        }
    }

    /**
     * Registers one Mixpanel super property, which Mixpanel then attaches to events sent after
     * this point. It is synchronized on the tracker instance, so concurrent calls register one at
     * a time. trackScreen and trackGooglePay both come through here with fixed names.
     */
    public final synchronized void trackProperty(String name, String value) {
        // Reads the field directly. While it is null, the whole method does nothing, including the
        // error reporting below.
        if (mixpanel != null) {
            JSONObject properties = new JSONObject();

            try {
                // With org.json, putting a null value removes the key instead of storing it. A
                // null value therefore leaves the object empty, and the registration below adds
                // nothing.
                properties.put(name, value);
            } catch (JSONException e) {
                Log.e("b", "JSONException: " + e);
            }

            try {
                // Registering a name that is already present replaces its value. Registering the
                // same name again is the way to update a property such as "Screen".
                mixpanel.registerSuperProperties(properties);
            } catch (Exception e) {
                Log.e("b", "Exception", e);
                // Failures are reported to ErrorReporter and swallowed. A property that failed to
                // register is simply missing from later events, and the caller is not told.
                ErrorReporter.getInstance().report(e);
            }
        }
    }

    /**
     * Stores the status as its decimal string under "Google Pay enabled". A status of 1 is stored
     * as "1", and -1 as "-1". The method gives no meaning to particular values.
     */
    public final void trackGooglePay(int status) {
        trackProperty("Google Pay enabled", String.valueOf(status));
    }

    /**
     * Merges two argument arrays into one and sends a single event. paramsObjects comes first and
     * args follows. When args is non-null, paramsObjects must not be null, because its length is
     * read.
     */
    public final void trackEventWithArgs(EventName eventName, Serializable[] args, Serializable... paramsObjects) {
        if (args != null) {
            // Add args to params objects
            Serializable[] mergedObj = new Serializable[paramsObjects.length + args.length];
            // For paramsObjects [a, b] and args [c], the merged array has length 3. This copy
            // fills slots 0 and 1 with a and b.
            System.arraycopy(paramsObjects, 0, mergedObj, 0, paramsObjects.length);
            // This copy then places c at index 2, straight after the last params slot, so the
            // merged array reads [a, b, c]. An empty args array leaves the merged array as a plain
            // copy of paramsObjects.
            System.arraycopy(args, 0, mergedObj, paramsObjects.length, args.length);
            trackEvent(eventName, mergedObj);
        } else {
            // With null args, the original params array is passed on unchanged, with no copy made.
            trackEvent(eventName, paramsObjects);
        }
    }

    /**
     * A Google Analytics style category/action event: goes to Firebase with the action as the
     * event name and the category as its item category.
     */
    public final void trackCategoryAction(String category, String action) {
        // The bundle carries only the category, under Firebase's ITEM_CATEGORY parameter key.
        // Nothing else from this class is added.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        // The action string itself becomes the name passed to logEvent, so each distinct action
        // yields a distinct event name.
        RemoteConfigManager2.getInstance().logEvent(action, params);
    }

    /**
     * The members below hand the call to the app's analytics tracker, resolved through the
     * application like trackEvent does; that tracker overrides them with its own work.
     */
    private static app.tracking.Tracker analyticsTracker() {
        // Resolved through the Hilt entry point on every call, exactly as trackEvent does. The
        // methods below never hold on to a tracker between calls.
        return EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).getAnalyticsTracker();
    }

    /**
     * Passes the numeric user id through unchanged. Being a primitive long, it cannot be null.
     */
    public void identify(long userId) {
        analyticsTracker().identify(userId);
    }

    /**
     * Passes the user id through unchanged. Nothing here checks it against the id given to
     * identify.
     */
    public void createAlias(long userId) {
        analyticsTracker().createAlias(userId);
    }

    /**
     * Forwards with no arguments. It does not touch the mixpanel field, delegate or the occurrence
     * counts held by this class.
     */
    public void reset() {
        analyticsTracker().reset();
    }

    /**
     * All three arguments go through as given. This class reads neither the preferences nor the
     * context.
     */
    public void setTrackingUserData(SharedPreferences prefs, android.content.Context context, long userId) {
        analyticsTracker().setTrackingUserData(prefs, context, userId);
    }

    /**
     * Hands the enum constant itself, not its label, to the tracker. It is separate from
     * trackSignInMethod, which stores only the label on Mixpanel.
     */
    public void trackSignInSuccess(SignInMethod method) {
        analyticsTracker().trackSignInSuccess(method);
    }

    /**
     * Like trackSignInSuccess, it passes the constant and leaves any label conversion to the
     * tracker.
     */
    public void trackSignUpSuccess(SignInMethod method) {
        analyticsTracker().trackSignUpSuccess(method);
    }

    /**
     * Takes the event name as a free string, not an EventName constant, so it is not tied to the
     * labels listed in the enum.
     */
    public void trackKpiEvent(String eventName, String label) {
        analyticsTracker().trackKpiEvent(eventName, label);
    }

    /**
     * Forwards the key and value pair unchanged. Unlike setProperty, it does not depend on the
     * mixpanel field being set.
     */
    public void setUserProperty(String key, String value) {
        analyticsTracker().setUserProperty(key, value);
    }
}
