/*
 * Describes an input field error: its message type and text, plus whether the message is clickable
 * and which clickable pattern applies.
 */
package com.soltator.models

import com.soltator.views.designcomponents.ClickablePatternType
import com.soltator.views.designcomponents.ErrorMessageType

data class InputFieldErrorModel (val errorMessageType: ErrorMessageType,
                                 val errorString: String,
                                 val errorClickable: Boolean = false,
                                 val clickablePatternType: ClickablePatternType? = null)
