/*
 * Builds the data that support chat and case forms need from stored preferences, the device locale
 * and Build values. startCaseForm assembles the form fields and hands them, with the submit
 * handler, to a dispatcher that buildUserPayload then calls with the user payload. startChat
 * resolves a chat locale through initChatLocale and passes the config to a menu listener.
 * buildUserPayload and initChatLocale deliver their results through callbacks before returning.
 * addRequestFields and addFieldMappings split a field list between one side and the contact using
 * the two name lists.
 */
package support.salesforce;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;

import chat.live.ChatConfig;

import chatui.DefaultChatUi;

import com.soltator.CoreApplication;
import com.soltator.android.R;

import app.events.db.ActionDispatcher;

import chat.ChatInfo;

import app.feed.StoryMenuListener;

import fields.DropdownField;
import fields.TextField;

import forms.FormField;
import chatmodel.FormRequest;
import chatmodel.RequestField;

import handlers.CaseSubmitHandler;

import app.listeners.CallbackDispatcher;

import locales.ChatLocales;

import locale.LocaleProvider;

import options.SupportCountry;
import support.salesforce.SupportTopic;

import session.ChatSession;

import util.BitmaskUtil;

import androidx.viewbinding.ViewBindings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class SalesforceSupport {

    // The app's own languages (as LanguageUtils names them); other device languages fall back to "en".
    public static final String[] LANGUAGE_CODES = {"ca", "da", "de", "en", "es", "fr", "it", "ja", "nl", "pl", "pt", "ro", "ru", "sv", "tr", "zh"};
    /**
     * Fixed-size list view over LANGUAGE_CODES, used for membership tests; a code not found here
     * is sent as "en".
     */
    public static final List<String> languageCodes = Arrays.asList(LANGUAGE_CODES);
    public static final HashMap countryRecordIds = new HashMap();

    // Salesforce record ids by country code
    static {
        countryRecordIds.put("au", "YOUR_SALESFORCE_ID_AU");
        // Belgium has one entry per language, keyed by country and language joined with an
        // underscore.
        countryRecordIds.put("be_fr", "YOUR_SALESFORCE_ID_BE_FR");
        countryRecordIds.put("be_nl", "YOUR_SALESFORCE_ID_BE_NL");
        countryRecordIds.put("br", "YOUR_SALESFORCE_ID_BR");
        countryRecordIds.put("ca", "YOUR_SALESFORCE_ID_CA");
        countryRecordIds.put("dk", "YOUR_SALESFORCE_ID_DK");
        countryRecordIds.put("fr", "YOUR_SALESFORCE_ID_FR");
        countryRecordIds.put("de", "YOUR_SALESFORCE_ID_DE");
        countryRecordIds.put("hk", "YOUR_SALESFORCE_ID_HK");
        countryRecordIds.put("ie", "YOUR_SALESFORCE_ID_IE");
        countryRecordIds.put("it", "YOUR_SALESFORCE_ID_IT");
        countryRecordIds.put("jp", "YOUR_SALESFORCE_ID_JP");
        countryRecordIds.put("nl", "YOUR_SALESFORCE_ID_NL");
        countryRecordIds.put("pt", "YOUR_SALESFORCE_ID_PT");
        countryRecordIds.put("sg", "YOUR_SALESFORCE_ID_SG");
        countryRecordIds.put("es", "YOUR_SALESFORCE_ID_ES");
        countryRecordIds.put("se", "YOUR_SALESFORCE_ID_SE");
        countryRecordIds.put("ch", "YOUR_SALESFORCE_ID_CH");
        countryRecordIds.put("gb", "YOUR_SALESFORCE_ID_GB");
        countryRecordIds.put("us", "YOUR_SALESFORCE_ID_US");
        // An empty country code maps to the same id as "us".
        countryRecordIds.put("", "YOUR_SALESFORCE_ID_US");
    }

    /**
     * nameFieldNames is this list without Email, so the side that drops the names still keeps
     * Email.
     */
    public static final List<String> requiredFieldNames = Arrays.asList("Email", "FirstName", "LastName");
    public static final List<String> nameFieldNames = Arrays.asList("FirstName", "LastName");

    // Header requests take every field but the name fields, others only the required ones
    public static void addRequestFields(List<RequestField> fields, FormRequest.FormRequestBuilder builder, boolean header) {
        for (RequestField f : fields) {
            // && binds tighter than ||, so this reads (header and not a name field) or (not header
            // and a required field). Example: for Email, FirstName and Phone, a header request
            // gets Email and Phone, a non-header request gets Email and FirstName.
            if (header && !nameFieldNames.contains(f.name) || !header && requiredFieldNames.contains(f.name)) {
                FormField.FormFieldBuilder fieldBuilder = new FormField.FormFieldBuilder();
                // Only the non-header Email field is editable and required; the name fields and
                // every header field are neither.
                fieldBuilder.editable = !header && "Email".equals(f.name);
                fieldBuilder.required = !header && "Email".equals(f.name);
                fieldBuilder.doNotAutoPrefill = true;
                // In a header request Email goes out under the id SuppliedEmail; every other field
                // keeps its own name as id.
                fieldBuilder.fieldId = header && "Email".equals(f.name) ? "SuppliedEmail" : f.name;
                fieldBuilder.requestField = f;
                builder.fields.add(new FormField(fieldBuilder));
            }
        }
    }

    /**
     * Fills a flat map from preferences, locale and Build, then hands it to callback once, before
     * returning. Bit 2 of targets adds the contact fields and an empty Subject; bits 1 and 2
     * choose the case origin.
     */
    public static void buildUserPayload(final String orderId, final int targets, final UserDataCallback callback) {
        final HashMap payload = new HashMap<>();
        // The double negation leaves the plain flag, so identity fields are sent only once the
        // stored profile has been modified; otherwise alias, country, state and the device fields
        // describe the user.
        if (!!CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", false)) {
            // A missing userId preference is sent as "0".
            payload.put("User_ID__c", Long.toString(CoreApplication.instance.getWineListPreferences().getLong("userId", 0L)));
            payload.put("User_Email__c", CoreApplication.instance.getWineListPreferences().getString("prefs_email", ""));
            payload.put("User_Name__c", CoreApplication.instance.getWineListPreferences().getString("pref_key_first_name", ""));
            payload.put("User_Lastname__c", CoreApplication.instance.getWineListPreferences().getString("pref_key_last_name", ""));

            // With bit 2 set, as startCaseForm passes, the contact fields repeat the profile
            // values, and only inside the profile_modified branch.
            if (BitmaskUtil.hasFlag(2, targets)) {
                payload.put("Email", CoreApplication.instance.getWineListPreferences().getString("prefs_email", ""));
                payload.put("FirstName", CoreApplication.instance.getWineListPreferences().getString("pref_key_first_name", ""));
                payload.put("LastName", CoreApplication.instance.getWineListPreferences().getString("pref_key_last_name", ""));
            }
        }
        payload.put("User_Alias__c", CoreApplication.instance.getWineListPreferences().getString("pref_key_alias", ""));
        payload.put("User_Country_Code__c", CoreApplication.instance.getWineListPreferences().getString("pref_key_country", ""));
        payload.put("User_State_Code__c", CoreApplication.instance.getWineListPreferences().getString("pref_key_state", ""));
        final String code = LocaleProvider.getInstance().getLanguageCode();
        // A language outside LANGUAGE_CODES, such as "fi", is sent as "en";
        // Device_Language_Code__c below keeps the raw code.
        payload.put("User_Language_Code__c", !languageCodes.contains(code) ? "en" : code);
        payload.put("User_Type__c", "Customer");
        payload.put("User_Type_Customer__c", "Customer");
        final long userId = CoreApplication.getUserId();
        // Registration date and admin link are added only for a user id above 0.
        if (userId > 0) {
            final long date = CoreApplication.instance.getWineListPreferences().getLong("prefs_registration_date", 0L);
            // Formats stored epoch milliseconds in UTC with a literal Z suffix;
            // DateFormat.format(Object) accepts the Long, and a missing preference gives 0, the
            // epoch start.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            payload.put("User_Register_Date__c", dateFormat.format(date));
            payload.put("Link_To_User_Admin__c", "https://user-admin.shop.example/users/" + userId);
        }
        payload.put("User_SEO_URL__c", android.support.v4.media.e_2.h("http://www.shop.example/users/").append(CoreApplication.instance.getWineListPreferences().getString("prefs_seo_name", "")).toString());

        payload.put("Device_Platform__c", "Android");
        payload.put("Device_OS_Version__c", String.valueOf(Build.VERSION.SDK_INT));
        payload.put("Device_App_Version__c", "2023.2.1");
        payload.put("Device_User_Agent__c", Build.BRAND + " " + Build.MODEL);
        // Locale.getCountry() returns an empty string when the locale has no region.
        payload.put("Device_Country_Code__c", LocaleProvider.getInstance().getLocale().getCountry());
        payload.put("Device_Language_Code__c", LocaleProvider.getInstance().getLanguageCode());

        // A null orderId, as bindView passes, leaves out the order link.
        if (orderId != null) {
            payload.put("Link_To_Qa_Dashboard__c", "https://www.shop.example/qa-dashboard/orders/" + orderId);
        }

        // Bit 1 wins over bit 2: targets 3 gives App-Form yet still adds the contact fields and
        // Subject, targets 2 gives App-Chat, and with neither bit no origin is set.
        if (BitmaskUtil.hasFlag(1, targets)) {
            payload.put("Case_Origin__c", "App-Form");
        } else if (BitmaskUtil.hasFlag(2, targets)) {
            payload.put("Case_Origin__c", "App-Chat");
        }
        if (BitmaskUtil.hasFlag(2, targets)) {
            payload.put("Subject", "");
        }
        payload.put("RecordTypeId", "YOUR_RECORD_TYPE_ID");

        // Called synchronously and exactly once per call.
        callback.onUserData(payload);
    }

    /**
     * Picks a stored localeCode, else the device language narrowed to LANGUAGE_CODES, and the
     * country preference, else the device default; if ChatLocales rejects the pair, Locale.US is
     * used. Example: device language "fi", no stored code, country "fi" gives en_FI, which becomes
     * en_US if unsupported.
     */
    public static void initChatLocale(final ChatConfigCallback callback) {
        SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();
        String code = LocaleProvider.getInstance().getLanguageCode();
        String localeCode = preferences.getString("localeCode", !languageCodes.contains(code) ? "en" : code);
        String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", Locale.getDefault().getCountry());
        Locale locale = new Locale(localeCode, country);
        boolean supported = ChatLocales.isSupported(locale);
        if (supported) {
            ChatConfig.ChatConfigBuilder builder = new ChatConfig.ChatConfigBuilder();
            builder.setLocale(locale);
            // Both branches set DefaultChatUi when the builder has none, so the builder never
            // reaches ChatConfig without a UI.
            if (builder.chatUi == null) {
                builder.chatUi = new DefaultChatUi();
            }
            callback.onConfig(new ChatConfig(builder));
        } else {
            ChatConfig.ChatConfigBuilder builder = new ChatConfig.ChatConfigBuilder();
            builder.setLocale(Locale.US);
            if (builder.chatUi == null) {
                builder.chatUi = new DefaultChatUi();
            }
            callback.onConfig(new ChatConfig(builder));
        }
    }

    /**
     * Receives the config from initChatLocale before that method returns.
     */
    public interface ChatConfigCallback {
        void onConfig(ChatConfig config);
    }

    /**
     * The StoryMenuListener is the config callback, so it gets the resolved config, with audience,
     * topic and activity, before startChat returns.
     */
    public static void startChat(Activity activity, SupportTopic topic, SupportAudience audience) {
        CallbackDispatcher dispatcher = new CallbackDispatcher(activity, 28);
        initChatLocale(new StoryMenuListener(audience, topic, activity, dispatcher));
    }

    /**
     * Builds six fields in display order: email, first name, last name, topic, country and a
     * read-only order id. The list and the CaseSubmitHandler go to an ActionDispatcher, which
     * buildUserPayload then calls with the payload.
     */
    public static void startCaseForm(String orderId, final Activity activity, final CaseCallback listener) {
        CaseSubmitHandler callback = new CaseSubmitHandler(5, listener, activity, orderId);

        ArrayList<Object> fields = new ArrayList<>();
        TextField.TextFieldBuilder emailBuilder = new TextField.TextFieldBuilder();
        emailBuilder.enabled = true;
        emailBuilder.keyboard = 32;
        // Email is prefilled only after a profile edit; the name fields are always prefilled from
        // their preferences, empty if unset.
        emailBuilder.defaultValue = !CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", false) ? "" : CoreApplication.instance.getWineListPreferences().getString("prefs_email", "");
        emailBuilder.keys.add("Email");
        fields.add(emailBuilder.build(activity.getString(R.string.email), "Email"));
        TextField.TextFieldBuilder firstNameBuilder = new TextField.TextFieldBuilder();
        firstNameBuilder.enabled = true;
        firstNameBuilder.defaultValue = CoreApplication.instance.getWineListPreferences().getString("pref_key_first_name", "");
        firstNameBuilder.keys.add("FirstName");
        fields.add(firstNameBuilder.build(activity.getString(R.string.first_name), "FirstName"));
        TextField.TextFieldBuilder lastNameBuilder = new TextField.TextFieldBuilder();
        lastNameBuilder.enabled = true;
        lastNameBuilder.defaultValue = CoreApplication.instance.getWineListPreferences().getString("pref_key_last_name", "");
        lastNameBuilder.keys.add("LastName");
        fields.add(lastNameBuilder.build(activity.getString(R.string.last_name), "LastName"));
        DropdownField.DropdownFieldBuilder topicBuilder = new DropdownField.DropdownFieldBuilder();
        topicBuilder.enabled = true;
        DropdownField.DropdownOption topicDefault = null;
        // The topic default is the first SupportTopic constant in declaration order; with no
        // constants it stays null.
        for (SupportTopic topic : SupportTopic.values()) {
            DropdownField.DropdownOption option = new DropdownField.DropdownOption(topic.value, activity.getString(topic.titleRes));
            topicBuilder.options.add(option);
            if (topicDefault == null) {
                topicDefault = option;
            }
        }
        topicBuilder.defaultValue = topicDefault;
        topicBuilder.keys.add("Topic__c");
        fields.add(topicBuilder.build(activity.getString(R.string.topic), "Topic__c"));
        DropdownField.DropdownFieldBuilder countryBuilder = new DropdownField.DropdownFieldBuilder();
        countryBuilder.enabled = true;
        DropdownField.DropdownOption countryDefault = null;
        for (SupportCountry c : SupportCountry.values()) {
            DropdownField.DropdownOption option = new DropdownField.DropdownOption(c.value, activity.getString(c.nameRes));
            countryBuilder.options.add(option);
            // The first country whose code equals the stored country preference becomes the
            // default; constants with a null code never match.
            if (countryDefault == null && c.countryCode != null
                    && c.countryCode.equals(CoreApplication.instance.getWineListPreferences().getString("pref_key_country", ""))) {
                countryDefault = option;
            }
        }
        // With no match, for example an empty or unlisted stored country, the default is an Other
        // option built here rather than taken from the options list.
        if (countryDefault == null) {
            final DropdownField.DropdownOption option = new DropdownField.DropdownOption(
                    "Other", activity.getString(SupportCountry.OTHER.nameRes));
            countryDefault = option;
        }
        countryBuilder.defaultValue = countryDefault;
        countryBuilder.keys.add("Country__c");
        fields.add(countryBuilder.build(activity.getString(R.string.country), "Country__c"));
        TextField.TextFieldBuilder orderIdBuilder = new TextField.TextFieldBuilder();
        // The order id field is shown but disabled; its default is orderId, null when the form
        // opens without an order.
        orderIdBuilder.enabled = false;
        orderIdBuilder.defaultValue = orderId;
        orderIdBuilder.keys.add("Primary_Order_ID__c");
        fields.add(orderIdBuilder.build(activity.getString(R.string.order_id_title), "Primary_Order_ID__c"));

        // Targets 2 adds the contact fields and the App-Chat origin to the payload.
        buildUserPayload(orderId, 2, new ActionDispatcher(8, fields, callback));
    }

    /**
     * Opens the form for an order with the default callback; bindView instead passes a listener
     * that toggles the chat button.
     */
    public static void openCaseForm(final Activity activity, final String orderId) {
        SalesforceSupport.startCaseForm(orderId, activity, new DefaultCaseCallback());
    }

    public interface ChatInfoCallback {
        void onChatInfo(ChatInfo info);
    }

    /**
     * CaseVisibilityListener implements this to show or hide one view.
     */
    public interface CaseCallback {
        void onShow(ChatSession session, Activity activity);

        void onHide(Activity activity, String conversationId);
    }

    // The Case record takes every field but the name fields, the Contact only the required ones;
    // the Contact is looked up by its email.
    public static void addFieldMappings(List fields, prechat.ChatEntity.Builder builder, boolean isCase) {
        // A null list adds no mappings.
        if (fields == null) {
            return;
        }
        for (Object o : fields) {
            // Each element must be a prechat.PreChatField, or the cast throws ClassCastException.
            prechat.PreChatField f = (prechat.PreChatField) o;
            // Same split as addRequestFields: isCase true keeps every field but FirstName and
            // LastName, false keeps only Email, FirstName and LastName.
            if (isCase && !nameFieldNames.contains(f.name) || !isCase && requiredFieldNames.contains(f.name)) {
                // Each mapping uses the field name on both sides.
                builder.fieldMappings.add(new prechat.ChatEntity.FieldMapping(f.name, f.name, !isCase && "Email".equals(f.name), true));
            }
        }
    }

    public interface SupportSource {
    }

    public interface SupportTarget {
    }

    /**
     * Receives the payload map from buildUserPayload.
     */
    public interface UserDataCallback {
        void onUserData(HashMap data);
    }
}
