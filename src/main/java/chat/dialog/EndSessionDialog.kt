/*
 * Shows a cancelable end-session chat dialog and calls onEndSession only when the positive button
 * is pressed. The callback defaults to a no-op object. The negative button, back press or a tap
 * outside only close the dialog.
 */
package chat.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.salesforce.android.chat.ui.R

class EndSessionDialog {

    private object DefaultEndSessionAction : () -> Unit {
        override fun invoke() {}
    }

    @JvmField var onEndSession: () -> Unit = DefaultEndSessionAction

    /**
     * Show the end session dialog.
     *
     * @param context The context to show
     */
    fun show(
        context: Context
    ) {
        AlertDialog.Builder(context, R.style.Widget_ServiceChat_Dialog)
            .setTitle(R.string.chat_dialog_end_session_title)
            .setMessage(R.string.chat_dialog_end_session_message)
            .setPositiveButton(R.string.chat_dialog_end_session_positive, DialogInterface.OnClickListener { dialog: DialogInterface, _ ->
                dialog.dismiss()
                // The dialog is dismissed before the callback runs, so the callback runs with the
                // dialog already closed.
                onEndSession()
            })
            .setNegativeButton(R.string.chat_dialog_negative, DialogInterface.OnClickListener { dialog: DialogInterface, _ ->
                dialog.dismiss()
            })
            .setCancelable(true)
            .show()
    }
}
