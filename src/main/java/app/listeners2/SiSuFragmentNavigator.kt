/*
 * Drives the sign-in and sign-up flow by turning each requested step into a fragment transaction
 * on the activity's container. Every call first clears the view model's loading state and
 * dismisses a showing banner dialog. Each handled step then replaces the container's fragment with
 * a new instance of the step's class, adds the change to the back stack and commits, using the
 * class name as both fragment tag and back stack name. The sign-in step adds nothing when that
 * screen is already visible.
 */
package app.listeners2


import app.campaign2.AuthFragmentType
import com.soltator.activities.SiSuActivityImpl
import com.soltator.fragments.sisu.CreatePasswordFragment
import com.soltator.fragments.sisu.EnterEmailFragment
import com.soltator.fragments.sisu.GuestUserWarningFragment
import com.soltator.fragments.sisu.MagicLinkFragment
import com.soltator.fragments.sisu.MergeAccountsFragment
import com.soltator.fragments.sisu.UserSignInFragment
import com.soltator.fragments.sisu.UserSignupDetailsFragment

// Shows the fragment for the requested sign-in/sign-up step.
// Unhandled steps fall back to the initial fragment.
internal class SiSuFragmentNavigator(
    val activity: SiSuActivityImpl
) : (AuthFragmentType?) -> Unit {

    override fun invoke(authFragment: AuthFragmentType?) {
        val viewModel = activity.siSuViewModel
        // Loading is cleared for every input, including null, before any screen change.
        viewModel.setLoading(false)

        val bannerDialog = activity.bannerDialog
        // dismiss is called only when a banner exists and is showing; otherwise it is left alone.
        if (bannerDialog != null && bannerDialog.isShowing) {
            bannerDialog.dismiss()
        }
        when (authFragment) {
            AuthFragmentType.UserSignupDetailsFragment -> {
                activity.getSupportFragmentManager().beginTransaction().apply {
                    // The two zeros are the pop animations, so going back through the stack runs
                    // no custom slide.
                    setCustomAnimations(soltator.web.app.R.anim.slide_in_right, soltator.web.app.R.anim.slide_out_left, 0, 0)
                    // Reordering lets the FragmentManager optimise this transaction's operations
                    // together with others pending.
                    setReorderingAllowed(true)
                    // The FragmentManager instantiates the class with null arguments; the tag is
                    // what findFragmentByTag looks up, as the sign-in branch does.
                    replace(
                        soltator.web.app.R.id.fragment_container_view,
                        UserSignupDetailsFragment::class.java,
                        null,
                        "UserSignupDetailsFragment"
                    )
                    // Back then pops this entry and restores the screen that the replace removed.
                    addToBackStack("UserSignupDetailsFragment")
                    // commit schedules the transaction instead of running it at once, and throws
                    // if the activity's state has already been saved.
                    commit()
                }
            }

            // The check passes when no fragment has the tag, or one exists but isVisible is false,
            // for example a sign-in fragment kept on the back stack under a later screen; either
            // way a new instance replaces the container.
            AuthFragmentType.UserSignInFragment -> {
                // Reuse a visible sign-in screen instead of adding it again
                if (activity.getSupportFragmentManager().findFragmentByTag("UserSignInFragment") == null ||
                    activity.getSupportFragmentManager().findFragmentByTag("UserSignInFragment")?.isVisible == false
                ) {
                    // The failed attempt count restarts at 0 only when a new sign-in screen is
                    // shown; a visible one keeps its count.
                    viewModel.failedAttempts.value = 0
                    activity.getSupportFragmentManager().beginTransaction().apply {
                        setCustomAnimations(soltator.web.app.R.anim.slide_in_right, soltator.web.app.R.anim.slide_out_left, 0, 0)
                        setReorderingAllowed(true)
                        replace(
                            soltator.web.app.R.id.fragment_container_view,
                            UserSignInFragment::class.java,
                            null,
                            "UserSignInFragment"
                        )
                        addToBackStack("UserSignInFragment")
                        commit()
                    }
                } else {
                    // When sign-in is already visible, no fragment is added. The email check
                    // passing is posted instead.
                    viewModel.emailValid.postValue(true)
                }
            }

            AuthFragmentType.EnterEmailFragment -> {
                // email is reset with postValue, which delivers on the main thread later, after
                // this transaction has been built.
                viewModel.email.postValue("")
                activity.getSupportFragmentManager().beginTransaction().apply {
                    setCustomAnimations(soltator.web.app.R.anim.slide_in_right, soltator.web.app.R.anim.slide_out_left, 0, 0)
                    setReorderingAllowed(true)
                    replace(
                        soltator.web.app.R.id.fragment_container_view,
                        EnterEmailFragment::class.java,
                        null,
                        "EnterEmailFragment"
                    )
                    addToBackStack("EnterEmailFragment")
                    commit()
                }
            }

            // This and the following branches repeat the same transaction, differing only in
            // fragment class and tag, and change no view model state.
            AuthFragmentType.MergeAccountsFragment -> {
                activity.getSupportFragmentManager().beginTransaction().apply {
                    setCustomAnimations(soltator.web.app.R.anim.slide_in_right, soltator.web.app.R.anim.slide_out_left, 0, 0)
                    setReorderingAllowed(true)
                    replace(
                        soltator.web.app.R.id.fragment_container_view,
                        MergeAccountsFragment::class.java,
                        null,
                        "MergeAccountsFragment"
                    )
                    addToBackStack("MergeAccountsFragment")
                    commit()
                }
            }

            AuthFragmentType.MagicLinkFragment -> {
                activity.getSupportFragmentManager().beginTransaction().apply {
                    setCustomAnimations(soltator.web.app.R.anim.slide_in_right, soltator.web.app.R.anim.slide_out_left, 0, 0)
                    setReorderingAllowed(true)
                    replace(
                        soltator.web.app.R.id.fragment_container_view,
                        MagicLinkFragment::class.java,
                        null,
                        "MagicLinkFragment"
                    )
                    addToBackStack("MagicLinkFragment")
                    commit()
                }
            }

            AuthFragmentType.GuestUserWarningFragment -> {
                activity.getSupportFragmentManager().beginTransaction().apply {
                    setCustomAnimations(soltator.web.app.R.anim.slide_in_right, soltator.web.app.R.anim.slide_out_left, 0, 0)
                    setReorderingAllowed(true)
                    replace(
                        soltator.web.app.R.id.fragment_container_view,
                        GuestUserWarningFragment::class.java,
                        null,
                        "GuestUserWarningFragment"
                    )
                    addToBackStack("GuestUserWarningFragment")
                    commit()
                }
            }

            AuthFragmentType.CreatePasswordFragment -> {
                activity.getSupportFragmentManager().beginTransaction().apply {
                    setCustomAnimations(soltator.web.app.R.anim.slide_in_right, soltator.web.app.R.anim.slide_out_left, 0, 0)
                    setReorderingAllowed(true)
                    replace(
                        soltator.web.app.R.id.fragment_container_view,
                        CreatePasswordFragment::class.java,
                        null,
                        "CreatePasswordFragment"
                    )
                    addToBackStack("CreatePasswordFragment")
                    commit()
                }
            }

            else -> {
                // Reached for null and for every AuthFragmentType value not matched above.
                activity.showInitialFragment()
            }
        }
    }
}
