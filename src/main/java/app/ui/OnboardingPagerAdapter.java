/*
 * Pager adapter for the profile onboarding screens. The step type chooses a fixed sequence of
 * actions, actionFor maps each page position to one action, and getItem builds that action's
 * fragment from its own image, texts and curve drawable. BASIC runs five pages and LEVEL_UP four.
 * A null type shows no pages. actionFor is static, so code outside the adapter can ask the same
 * mapping.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.fragments.ProfileOnboardingPagerFragment;

import app.campaign2.OnboardingStep;
import soltator.web.app.R;

public final class OnboardingPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * May be null, in which case getCount reports zero pages.
     */
    public final OnboardingStep.Type onboardingType;

    public OnboardingPagerAdapter(
        final FragmentManager fragmentManager,
        final OnboardingStep.Type onboardingType) {
        // The 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible page reaches the resumed state.
        super(fragmentManager, 1);
        this.onboardingType = onboardingType;
    }

    /**
     * For BASIC, positions 1 to 4 give scan label, search wine, rate wine and set preference, and
     * any other position gives create profile. For LEVEL_UP, positions 1 to 3 give compare, follow
     * and wishlist, and any other position, 0 included, gives scan list. Example: LEVEL_UP at
     * position 0 falls to the default branch, so that flow opens on the list-scanning page. Any
     * other type, null included, yields create profile.
     */
    public static OnboardingStep.OnboardingAction actionFor(final OnboardingStep.Type onboardingType, final int position) {
        // Calling equals on the constant keeps a null type from throwing; it then fails both
        // checks and reaches the final return.
        if (OnboardingStep.Type.BASIC.equals(onboardingType)) {
            switch (position) {
                case 1 -> {
                    return OnboardingStep.OnboardingAction.SCAN_LABEL;
                }
                case 2 -> {
                    return OnboardingStep.OnboardingAction.SEARCH_WINE;
                }
                case 3 -> {
                    return OnboardingStep.OnboardingAction.RATE_WINE;
                }
                case 4 -> {
                    return OnboardingStep.OnboardingAction.SET_PREF;
                }
                default -> {
                    return OnboardingStep.OnboardingAction.CREATE_PROFILE;
                }
            }
        }
        if (OnboardingStep.Type.LEVEL_UP.equals(onboardingType)) {
            switch (position) {
                case 1 -> {
                    return OnboardingStep.OnboardingAction.COMPARE_WINES;
                }
                case 2 -> {
                    return OnboardingStep.OnboardingAction.FOLLOW_USER;
                }
                case 3 -> {
                    return OnboardingStep.OnboardingAction.WISHLIST_WINE;
                }
                default -> {
                    return OnboardingStep.OnboardingAction.SCAN_LIST;
                }
            }
        }
        return OnboardingStep.OnboardingAction.CREATE_PROFILE;
    }

    /**
     * Builds a new fragment for the action at this position, passing the action followed by the
     * page's image, three string resources and a curve drawable. Some curves are shared, such as
     * curve_2 for both scanning pages. The default branch covers create profile and any action not
     * listed.
     */
    @Override
    public final Fragment getItem(final int position) {
        switch (actionFor(onboardingType, position)) {
            case SCAN_LABEL -> {
                return ProfileOnboardingPagerFragment.O(OnboardingStep.OnboardingAction.SCAN_LABEL, R.drawable.profile_onboarding_scan, R.string.profile_onboarding_scan_label, R.string.profile_onboarding_scan_label_description, R.string.profile_onboarding_scan_label_button, R.drawable.profile_onboarding_curve_2);
            }
            case SCAN_LIST -> {
                return ProfileOnboardingPagerFragment.O(OnboardingStep.OnboardingAction.SCAN_LIST, R.drawable.profile_onboarding_winelist, R.string.profile_onboarding_scan_list, R.string.profile_onboarding_scan_list_description, R.string.profile_onboarding_scan_list_button, R.drawable.profile_onboarding_curve_2);
            }
            case SEARCH_WINE -> {
                return ProfileOnboardingPagerFragment.O(OnboardingStep.OnboardingAction.SEARCH_WINE, R.drawable.profile_onboarding_search, R.string.profile_onboarding_search_wine, R.string.profile_onboarding_search_wine_description, R.string.profile_onboarding_search_wine_button, R.drawable.profile_onboarding_curve_3);
            }
            case RATE_WINE -> {
                return ProfileOnboardingPagerFragment.O(OnboardingStep.OnboardingAction.RATE_WINE, R.drawable.profile_onboarding_rate, R.string.profile_onboarding_rate_wine, R.string.profile_onboarding_rate_wine_description, R.string.profile_onboarding_rate_wine_button, R.drawable.profile_onboarding_curve_4);
            }
            case WISHLIST_WINE -> {
                return ProfileOnboardingPagerFragment.O(OnboardingStep.OnboardingAction.WISHLIST_WINE, R.drawable.profile_onboarding_wishlist, R.string.profile_onboarding_wishlist_wine, R.string.profile_onboarding_wishlist_wine_description, R.string.profile_onboarding_wishlist_wine_button, R.drawable.profile_onboarding_curve_5);
            }
            case FOLLOW_USER -> {
                return ProfileOnboardingPagerFragment.O(OnboardingStep.OnboardingAction.FOLLOW_USER, R.drawable.profile_onboarding_follow, R.string.profile_onboarding_follow_user, R.string.profile_onboarding_follow_user_description, R.string.profile_onboarding_follow_user_button, R.drawable.profile_onboarding_curve_4);
            }
            case COMPARE_WINES -> {
                return ProfileOnboardingPagerFragment.O(OnboardingStep.OnboardingAction.COMPARE_WINES, R.drawable.profile_onboarding_compare, R.string.profile_onboarding_compare_wines, R.string.profile_onboarding_compare_wines_description, R.string.profile_onboarding_compare_wines_button, R.drawable.profile_onboarding_curve_3);
            }
            case SET_PREF -> {
                return ProfileOnboardingPagerFragment.O(OnboardingStep.OnboardingAction.SET_PREF, R.drawable.profile_onboarding_prefs, R.string.profile_onboarding_set_pref, R.string.profile_onboarding_set_pref_description, R.string.profile_onboarding_set_pref_button, R.drawable.profile_onboarding_curve_5);
            }
            default -> {
                return ProfileOnboardingPagerFragment.O(OnboardingStep.OnboardingAction.CREATE_PROFILE, R.drawable.profile_onboarding_profile, R.string.profile_onboarding_create_profile, R.string.profile_onboarding_create_profile_description, R.string.profile_onboarding_create_profile_button, R.drawable.profile_onboarding_curve_1);
            }
        }
    }


    /**
     * Must agree with actionFor. BASIC covers positions 0 to 4. Every other non-null type is
     * counted as four pages, which matches LEVEL_UP, while any other type gets four create-profile
     * pages from actionFor.
     */
    @Override
    public final int getCount() {
        if (onboardingType == null) return 0;
        return onboardingType.equals(OnboardingStep.Type.BASIC) ? 5 : 4;
    }
}
