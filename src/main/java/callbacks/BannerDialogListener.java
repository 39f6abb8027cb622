package callbacks;

/**
 * The buttons of an in-app banner dialog: its action, its cancel, and its dismissal.
 */
public interface BannerDialogListener {

    void onActionClick();

    void onCancelClick();

    void onDismiss();
}
