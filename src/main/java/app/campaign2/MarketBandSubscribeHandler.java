/*
 * Drives the email subscription band in a market list: it prefills and validates the email field,
 * hands a valid address to a background worker, then swaps the field for a confirmation and logs
 * analytics. setupField wires the field's listeners and the button, so it must run before the user
 * can submit, and the button click runs submitEmail. A separate blocking check asks the server
 * whether the user has email delivery turned off for notification type 8, logging the band as
 * shown in that case. The view holder only caches the three views the band uses.
 */
package app.campaign2;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import retrofit2.Response;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Notification;
import com.soltator.models.InputFieldErrorModel;
import com.soltator.views.AnimationUtils;
import com.soltator.views.R;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;
import com.soltator.views.designcomponents.ErrorMessageType;
import com.soltator.workers.SubscribeDealsWorker;

import java.util.List;
import java.util.Set;

import app.analytics.EventTracker;
import app.market.MarketSubscribeCallback;
import app.net.interceptors.SessionManager;
import androidx.work.Data;

/**
 * Handles the email subscription band: sets up the email field and the subscribe button.
 */
public final class MarketBandSubscribeHandler {

    public final String bandType;
    /**
     * Email typed earlier; when non-empty it is prefilled instead of the session's stored email.
     */
    public String savedEmail;
    public final SubscribeCallback listener;
    public final String doneButtonText;
    public final AppCompatActivity activity;

    public MarketBandSubscribeHandler(String bandType, String doneButtonText,
                                      MarketSubscribeCallback listener, AppCompatActivity activity) {
        this.bandType = bandType;
        this.doneButtonText = doneButtonText;
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Checks whether the user's settings turn off email delivery for notification type 8.
     *
     * @param position band position to log as shown; may be null
     * @return true if email delivery is turned off for that notification type
     */
    public final boolean isEmailDeliveryDisabled(Integer position) {
        // execute() runs the request on the calling thread and blocks it, so this must be called
        // off the main thread. Only the first notification with type 8 is checked: if it delivers
        // email the loop stops and false is returned; a failed response, an exception or no such
        // entry also give false.
        try {
            Response wineDealsNotification = SessionManager.getInstance().getRestService()
                    .getUserNotificationsSettings(CoreApplication.getUserId()).execute();
            if (wineDealsNotification.isSuccessful()) {
                for (Notification notification : (List<Notification>) wineDealsNotification.body()) {
                    if (notification.getTypeId() == 8) {
                        if (!notification.isDeliverEmail()) {
                            if (position != null) {
                                logBandShown(position);
                            }
                            return true;
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Failures are reported as not disabled.
        }
        return false;
    }

    public final void setupField(View fragment, Button subscribeButton, CustomTextInputFieldWithError userEmailInputField) {
        userEmailInputField.getBinding().editText.setTextColor(ContextCompat.getColor(userEmailInputField.getContext(), R.color.glass_bright_247));
        userEmailInputField.getBinding().textInputLayout.setBackgroundResource(R.drawable.text_input_layout_selector_247);
        userEmailInputField.getBinding().editText.setOnEditorActionListener(new ValidatingEditorActionListener(this, subscribeButton, userEmailInputField, fragment));
        userEmailInputField.getBinding().editText.addTextChangedListener(new ErrorClearingWatcher(userEmailInputField));
        // Prefill prefers savedEmail and falls back to the session email, then the cursor goes to
        // the end so typing appends.
        userEmailInputField.setText(TextUtils.isEmpty(savedEmail) ? SessionManager.getUserEmail() : savedEmail);
        userEmailInputField.setSelection(userEmailInputField.getText().length());

        subscribeButton.setOnClickListener(v -> submitEmail(fragment, subscribeButton, userEmailInputField));
    }

    public final void submitEmail(View confirmation, Button subscribeButton, CustomTextInputFieldWithError userEmailInputField) {
        // Only an address matching the platform email pattern is submitted; anything else, empty
        // included, shows a blocking error under the field and leaves the band as it is.
        if (Patterns.EMAIL_ADDRESS.matcher(userEmailInputField.getText()).matches()) {
            Context context = subscribeButton.getContext();
            String email = userEmailInputField.getText();
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(SubscribeDealsWorker.class);
            requestBuilder.setInputData(new Data.Builder().putString("email", email).build());
            OneTimeWorkRequest workRequest = requestBuilder.build();
            ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
            WorkManager workManager = WorkManager.getInstance(context);
            Set<String> tags = workRequest.getTags();
            // The request's first tag names the unique work
            workManager.enqueueUniqueWork(CollectionsKt.elementAt(tags, 0), policy, workRequest).getResult();
            AnimationUtils.hideView(userEmailInputField, View.INVISIBLE);
            final String buttonText = doneButtonText;
            // With done text the button stays, relabelled, and its next click goes to the
            // subscribe callback instead of submitting again; without it the button is hidden.
            if (buttonText != null) {
                AnimationUtils.changeText(subscribeButton, buttonText);
                subscribeButton.setOnClickListener(__ -> ((MarketSubscribeCallback) listener).onSubscribe());
            } else {
                AnimationUtils.hideView(subscribeButton, View.INVISIBLE);
            }
            AnimationUtils.showView(confirmation);

            EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND,
                    "Band type", bandType);

            // Hide keyboard
            final AppCompatActivity activity = this.activity;
            if (activity != null) {
                // getCurrentFocus() can be null when nothing has focus, so any exception here is
                // swallowed after the subscription has already been queued.
                try {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception _e) {
                    // Failing to hide the keyboard is ignored.
                }
            }

        } else {
            InputFieldErrorModel errorModel = new InputFieldErrorModel(ErrorMessageType.BLOCKER_247,
                    userEmailInputField.getResources()
                            .getString(R.string.please_enter_valid_email_id),
                    false, null);
            userEmailInputField.enableErrorMessage(errorModel, true);
        }
    }

    /**
     * Records that the band was shown, with its type and its position in the list.
     */
    public final void logBandShown(int position) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_SHOW_BAND,
                "Band type", bandType,
                "Position of the band", position);
    }

    public interface SubscribeCallback {
    }

    public static final class SubscribeViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextInputFieldWithError emailField;
        public final Button subscribeButton;
        public final TextView confirmationView;

        /**
         * Views are looked up once here so binding does not search the layout again.
         */
        public SubscribeViewHolder(View binding) {
            super(binding);
            emailField = binding.findViewById(R.id.user_email);
            subscribeButton = binding.findViewById(R.id.subscribe_button);
            confirmationView = binding.findViewById(R.id.confirmation);
        }
    }
}
