/*
 * Holds the dismiss, cancel and confirm callbacks for a chat dialog together with its actions.
 * Each callback starts as a private no-op object, so calling it before one is assigned does
 * nothing.
 */
package chat.dialog

import android.content.Context

class ChatActionHandler(context: Context, val actions: ChatActions) {

    private object DefaultDismissAction : () -> Unit {
        override fun invoke() {}
    }

    private object DefaultCancelAction : () -> Unit {
        override fun invoke() {}
    }

    private object DefaultConfirmAction : () -> Unit {
        override fun invoke() {}
    }

    @JvmField var onDismiss: () -> Unit = DefaultDismissAction
    @JvmField var onCancel: () -> Unit = DefaultCancelAction

    @JvmField var onConfirm: () -> Unit = DefaultConfirmAction
}
