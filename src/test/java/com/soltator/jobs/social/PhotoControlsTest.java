/*
 * Checks the feed header's and the story camera's controls at a 360x640dp xhdpi phone size, with
 * the camera shadowed to return a picture. setUp starts the app with the test work queue, selects
 * the back camera, signs in and serves an empty activity list. shown lays out and draws the
 * screen, asserts that a control is fully visible with a label or image, and returns it for the
 * test to click. The test follows each click's recorded intent, from the feed header into the
 * photo capture screen and then from its shutter into the crop screen.
 */
package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.soltator.activities.CapturePostPhotoActivity;
import com.soltator.activities.CropPhotoActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.MyWinesActivity;
import com.soltator.fragments.StoryCaptureCameraFragment;
import com.soltator.jobs.scan.LabelScanTest;
import com.soltator.tools.Host;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;

/** At phone size: the feed header's "Post photo" and "Rate a wine" and the story camera's shutter and switch show on screen with a word or picture, and a tap does what their listener does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = LabelScanTest.CameraWithPicture.class)
public class PhotoControlsTest {
    private Net net;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Net.startWithTestWork();
        LabelScanTest.backCamera();
        Net.signIn(12L);
        net = new Net();
        net.server.put("v/9.0.0/activities", "[]");
    }

    @After
    public void tearDown() {
        net.stop();
        Host.endProcess();
    }

    /** Lays the screen out and draws it at the phone's size (a pager ends its scroll as it is drawn); the control must be on screen, with a size and a word or a picture. */
    private static View shown(Activity screen, int id) {
        // Under the class qualifiers, xhdpi is a density of 2, so 360x640dp gives 720x1280 pixels.
        DisplayMetrics size = screen.getResources().getDisplayMetrics();
        View root = Net.layOutAtDisplaySize(screen);
        // Drawing into an offscreen bitmap of the display's size lets views that update while
        // drawn, such as a pager, settle.
        root.draw(new Canvas(Bitmap.createBitmap(size.widthPixels, size.heightPixels, Bitmap.Config.ARGB_8888)));
        View control = screen.findViewById(id);
        String name = screen.getResources().getResourceEntryName(id);
        Rect onScreen = new Rect();
        // getGlobalVisibleRect returns false for a fully clipped control. The height check then
        // rejects a control that is partly cut off or has zero height.
        assertTrue(name + " on screen", control.getGlobalVisibleRect(onScreen) && onScreen.height() >= control.getHeight() && control.getHeight() > 0);
        // Since && binds tighter than ||, this passes for a TextView with text or for an ImageView
        // with a drawable.
        assertTrue(name + " has a word or picture", control instanceof TextView && ((TextView) control).getText().length() > 0 || control instanceof ImageView && ((ImageView) control).getDrawable() != null);
        return control;
    }

    @Test
    public void feedHeaderAndStoryCameraControlsShowAndWork() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        // Waits until the feed header's post_photo control is in the view tree after the tab
        // switch.
        Net.await(() -> home.findViewById(R.id.post_photo) != null);
        shown(home, R.id.rate_a_wine).performClick();
        assertEquals(MyWinesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shown(home, R.id.post_photo).performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(CapturePostPhotoActivity.class.getName(), capture.getComponent().getClassName());

        // The capture screen is built from the intent that the post_photo click recorded; its
        // second tab holds the story camera.
        CapturePostPhotoActivity camera = Robolectric.buildActivity(CapturePostPhotoActivity.class, capture).setup().get();
        ((TabLayout) camera.findViewById(R.id.tabs)).getTabAt(1).select();
        // Idling for a second lets the tab's page attach its fragment before the fragments are
        // searched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StoryCaptureCameraFragment page = null;
        // Keeps the last StoryCaptureCameraFragment the manager holds; page stays null if there is
        // none.
        for (Fragment f : camera.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoryCaptureCameraFragment) page = (StoryCaptureCameraFragment) f;
        }
        // Records the facing before the switch, so the assertion sees a real change rather than a
        // fixed value.
        boolean frontFacing = page.cameraPreview.frontFacing;
        shown(camera, R.id.switch_camera).performClick();
        assertNotEquals("the switch turns the camera", frontFacing, page.cameraPreview.frontFacing);
        // The preview must be taller than the shutter button.
        assertTrue("the preview shows", camera.findViewById(R.id.camera_preview).getHeight() > camera.findViewById(R.id.capture).getHeight());
        shown(camera, R.id.capture).performClick();
        // The shot finishes through posted callbacks, so this waits for a started activity. peek
        // leaves the intent queued for getNextStartedActivity to consume.
        Net.await(() -> shadowOf(camera).peekNextStartedActivity() != null);
        assertEquals(CropPhotoActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
    }
}
