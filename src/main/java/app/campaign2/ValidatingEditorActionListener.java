/*
 * Submits an email form when the keyboard's send action is pressed, passing the container, button
 * and input field to the handler's submitEmail.
 */
package app.campaign2;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

public final class ValidatingEditorActionListener implements TextView.OnEditorActionListener {
    public final MarketBandSubscribeHandler viewModel;
    public final Button button;
    public final CustomTextInputFieldWithError inputField;
    public final View container;


    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean retVal;
        // Only the send action returns true and counts as handled; other actions return false, so
        // the default keyboard behaviour still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            viewModel.submitEmail(container, button, inputField);
            retVal = true;
        } else {
            retVal = false;
        }
        return retVal;
    }

    public ValidatingEditorActionListener(MarketBandSubscribeHandler viewModel,
                                     Button button,
                                     CustomTextInputFieldWithError inputField,
                                     View container) {
        this.viewModel = viewModel;
        this.button = button;
        this.inputField = inputField;
        this.container = container;
    }


  }
