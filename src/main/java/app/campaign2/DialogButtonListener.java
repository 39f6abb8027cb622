/*
 * Click handler whose behaviour comes only from the action fixed at construction. The pressed
 * button (which) is ignored. Android's cancel also runs the dialog's cancel listener, and a plain
 * dismiss does not.
 */
package app.campaign2;

import android.content.DialogInterface;

/**
 * Cancels the dialog for action 0, dismisses it otherwise.
 */
public final class DialogButtonListener implements
	DialogInterface.OnClickListener
{
	public final int action;

	@Override
	public final void onClick(final DialogInterface dialog,
							  final int which)
	{
		switch (action)
		{
			case 0:
				dialog.cancel();
				break;
			default:
				dialog.dismiss();
				break;
		} // switch
	}

	public DialogButtonListener(final int action)
	{
		this.action = action;
	}
}
