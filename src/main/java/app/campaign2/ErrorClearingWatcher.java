/*
 * Clears the error state of a text input field when its text changes, passing a selector drawable
 * resource to removeErrorMessages.
 */
package app.campaign2;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.views.R;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

public final class ErrorClearingWatcher
  implements TextWatcher
{
  public final CustomTextInputFieldWithError input;
  
  /**
   * Runs after every edit, so the error goes away on the first keystroke after it was shown.
   */
  public final void afterTextChanged(Editable editable)
  {
    this.input.removeErrorMessages(R.drawable.text_input_layout_selector_247);
  }
  
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  public final void onTextChanged(CharSequence text, int start, int before, int count) {}
  
  public ErrorClearingWatcher(CustomTextInputFieldWithError input)
  {
    this.input = input;
  }
}
