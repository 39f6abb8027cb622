/*
 * Builds one OnboardingMessage in the constructor from the variant bitmask and serves it to a
 * ViewPager2. The page count is the number of images, and each page fragment gets the whole
 * message, its own position and whether it is the last page.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soltator.elbevik.R;
import com.soltator.elbevik.fragments.OnboardingMessageFragment;

import java.util.Arrays;
import java.util.Collections;

import util.BitmaskUtil;
import models.OnboardingMessage;

/**
 * Pages of the market onboarding: the short variant (BitmaskUtil.matches(1, variant)) has one
 * page, the extended one three.
 */
public class OnboardingMessagesAdapter extends FragmentStateAdapter {
    public final OnboardingMessage message;

    public OnboardingMessagesAdapter(@NonNull Fragment fragment, int variant) {
        super(fragment);
        if (BitmaskUtil.matches(1, variant)) {
            message = new OnboardingMessage(Collections.singletonList(R.drawable.onboarding_usp_1),
                    Collections.singletonList(R.string.onboarding_usp_short), R.string.onboarding_usp_button);
        } else {
            message = new OnboardingMessage(Arrays.asList(R.drawable.onboarding_usp_1, R.drawable.onboarding_usp_2, R.drawable.onboarding_usp_3),
                    Arrays.asList(R.string.onboarding_usp_1, R.string.onboarding_usp_2, R.string.onboarding_usp_3), R.string.onboarding_usp_button);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // With three images, position 2 is flagged last; in the one-page variant, position 0 is
        // both the first and the last page.
        return OnboardingMessageFragment.newInstance(message, position == getItemCount() - 1, position);
    }

    @Override
    public int getItemCount() {
        return message.images.size();
    }
}
