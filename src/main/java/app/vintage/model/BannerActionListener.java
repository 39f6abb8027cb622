package app.vintage.model;

/**
 * The actions of the guest-account banner and dialog: create an account, dismiss, or read why an
 * account is worth having.
 */
public interface BannerActionListener {
    void onCreateAccount();

    void onDismiss();

    void onTellMeMore();
}
