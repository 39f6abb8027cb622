/*
 * Checks each choice on the product showcase and the why-register screen: it must be visible,
 * taller than one pixel and labelled, and a click on it must start the named activity. The
 * showcase test also steps through its pager, first with the next button and then by jumping to
 * page 4, where the e-mail choice sits. assertOpens compares class names, so a click that starts
 * nothing fails with a null actual value.
 */
package com.soltator.jobs.start;

import static com.soltator.jobs.start.Steps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.soltator.activities.ProductShowcaseActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.tools.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/** The showcase's and the why-register screen's choices: each is shown with its label and opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class ChoicesTest {

    @After
    public void endProcess() {
        // Runs after each test; each test calls Host.start itself.
        Host.endProcess();
    }

    @Test
    public void showcaseChoicesOpenTheirScreens() throws Exception {
        Host.start();
        ProductShowcaseActivity showcase = Robolectric.buildActivity(ProductShowcaseActivity.class, new Intent()).setup().get();
        idle();
        assertOpens(showcase, showcase.findViewById(R.id.txtIHaveAnAccount), "com.soltator.activities.SignInActivity");
        assertOpens(showcase, showcase.findViewById(R.id.txtTryUsOut), "com.soltator.activities.GuestUserSiSuActivity");
        ViewPager pager = showcase.findViewById(R.id.viewFlipperproductshowcase);
        // The next button is looked up in the pager's first child, which is page 0 at this point.
        View next = pager.getChildAt(0).findViewById(R.id.next);
        assertTrue(next.isShown() && ((TextView) next).getText().length() > 0);
        next.performClick();
        // One click on next moves the pager from page 0 to page 1.
        assertEquals(1, pager.getCurrentItem());
        // false skips the smooth scroll so the page becomes current at once; idle then lets it
        // settle before its button is searched for.
        pager.setCurrentItem(4, false);
        idle();
        assertOpens(showcase, pager.findViewById(R.id.continue_with_email), "com.soltator.activities.CreateNewAccountActivity");
    }

    @Test
    public void whyRegisterChoicesOpenTheirScreens() throws Exception {
        Host.start();
        WhyNotRegisterActivity screen = Robolectric.buildActivity(WhyNotRegisterActivity.class, new Intent()).setup().get();
        idle();
        assertOpens(screen, screen.findViewById(R.id.emailRegistration_Layout), "com.soltator.activities.CreateNewAccountActivity");
        // The social choices open the Facebook and Google sign-in library activities.
        assertOpens(screen, screen.findViewById(R.id.fbRegistration_Layout), "com.facebook.FacebookActivity");
        assertOpens(screen, screen.findViewById(R.id.googleRegistration_Layout), "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
    }

    /** The choice is shown with a label, and a click on it opens that screen. */
    private static void assertOpens(Activity activity, View choice, String screen) {
        // The cast requires every choice to be a TextView; a height above 1 rules out views
        // collapsed to nothing.
        assertTrue(choice.isShown() && choice.getHeight() > 1 && ((TextView) choice).getText().length() > 0);
        choice.performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A null intent is compared as null, so the failure shows which screen was expected.
        assertEquals(screen, next == null ? null : next.getComponent().getClassName());
    }
}
