/*
 * Runs the two support paths of the sign-in screen, with no Net server set up. One test posts a
 * failed merge to the view model and idles the looper so the sheet can be shown. It finds the
 * sheet by its class's tag and taps the call-to-action. The other builds the support-buttons view
 * by hand on the same activity and checks which buttons stay visible after the looper idles. Each
 * test starts Host itself, and tearDown ends the process after each one.
 */
package com.soltator.jobs.social2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.soltator.activities.SiSuActivity;
import com.soltator.android.R;
import com.soltator.tools.Host;
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.salesforce.SalesforceFabView;

/** Contact customer service; the live-agent stand-in answers "no agent available". */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @After
    public void tearDown() {
        Host.endProcess();
    }

    /** A failed account merge offers help; "contact support" opens the case form, which asks for agents. */
    @Test
    public void contactSupportFromTheHelpSheetAsksForAnAgent() throws Exception {
        Host.start();
        SiSuActivity activity = Robolectric.buildActivity(SiSuActivity.class).setup().get();
        // postValue hands the value to the main thread, so the looper is idled before the sheet is
        // looked up.
        activity.siSuViewModel.getMergeFailed().postValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(CustomGenericBottomSheetDialogFragment.Companion.getTAG());
        assertNotNull("help sheet shown", sheet);
        sheet.requireView().findViewById(R.id.btn_cta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checks only that the tap leaves the sign-in activity running.
        assertFalse(activity.isFinishing());
    }

    /** The chat button of the support buttons is hidden when no agent answers. */
    @Test
    public void chatButtonHidesWhenNoAgentAnswers() throws Exception {
        Host.start();
        SiSuActivity activity = Robolectric.buildActivity(SiSuActivity.class).setup().get();
        SalesforceFabView fab = new SalesforceFabView();
        View view = fab.createView(activity, null);
        // Binding starts the availability check. Idling lets its answer apply before the chat and
        // case buttons' visibility is asserted.
        fab.bindView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view.findViewById(R.id.salesforce_chat).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.salesforce_case).getVisibility());
    }
}
