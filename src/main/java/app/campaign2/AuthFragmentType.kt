/*
 * Lists the screens an authentication flow can show, one constant per fragment.
 */
package app.campaign2

enum class AuthFragmentType {
    UserLandingFragment,
    EnterEmailFragment,
    CreatePasswordFragment,
    UserSignupDetailsFragment,
    UserSignInFragment,
    GuestUserWarningFragment,
    MagicLinkFragment,
    MergeAccountsFragment;
}
