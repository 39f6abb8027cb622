/*
 * Checks that another user's profile shows a shortened styles band whose extra row leads to the
 * full list. setUp signs in viewer 12, gives the fake server a profile for user 30, and stores
 * five styles, each tied to user 30 by a UserWineStyle row. The test scrolls the profile's card
 * list until the styles page has a view, clicks that page's fourth child and checks the intent it
 * starts. It then builds that TasteProfileListActivity and waits until its TriedFragment adapter
 * holds all five styles. tearDown stops the fake network before ending the host process.
 */
package com.soltator.jobs.taste2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.elbevik.fragments.TriedFragment;
import com.soltator.fragments.WineObjectTypeDetailsFragment;
import com.soltator.jobs.social.Net;
import com.soltator.profile.TasteProfileListActivity;
import com.soltator.profile.UserProfileActivity;
import com.soltator.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseHelper;

/** Another user's taste band shows three of their five styles and a count; the count opens all five. */
@RunWith(RobolectricTestRunner.class)
public class TasteProfileListTest {
    private Net net;

    @Before
    public void setUp() throws Exception {
        Host.start();
        Net.signIn(12L);
        net = new Net();
        net.server.put("v/9.0.0/users/30", "{\"id\":30,\"alias\":\"Bo Lind\",\"statistics\":{\"ratings_count\":9}}");
        // Ids run from 1 to 5 and the int field is 10 - id, so style 1 gets 9 and style 5 gets 5,
        // while every row has the same 4f.
        for (long id = 1; id <= 5; id++) {
            WineStyle style = new WineStyle(id);
            style.setName("Style " + id);
            DatabaseHelper.getWineStyleDao2().insertOrReplace(style);
            DatabaseHelper.getUserWineStyleDao2().insertOrReplace(new UserWineStyle(null, id, null, 30L, (int) (10 - id), 4f, null, null));
        }
    }

    @After
    public void tearDown() {
        net.stop();
        Host.endProcess();
    }

    /**
     * Scans only the activity's own fragment manager and returns the first styles page whose view
     * exists; it returns null until then, which is the condition the profile test polls.
     */
    private static WineObjectTypeDetailsFragment stylesPage(UserProfileActivity profile) {
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WineObjectTypeDetailsFragment && fragment.getView() != null) return (WineObjectTypeDetailsFragment) fragment;
        }
        return null;
    }

    /**
     * Returns whatever fragment the container holds, cast to TriedFragment, or null before any
     * fragment is attached there.
     */
    private static TriedFragment tried(TasteProfileListActivity list) {
        return (TriedFragment) list.getSupportFragmentManager().findFragmentById(soltator.web.app.R.id.fragment_container_view);
    }

    @Test
    public void theCountRowOpensTheWholeList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("arg_user_id", 30L);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        // A one-element array lets the lambda advance the next scroll position; each poll moves
        // one card further and stops advancing once it reaches the adapter's item count.
        int[] row = {0};
        Net.await(() -> {
            // the band is further down the profile: scroll on until its pages exist
            RecyclerView cards = profile.findViewById(soltator.web.app.R.id.profile_cards);
            if (cards != null && cards.getAdapter() != null && row[0] < cards.getAdapter().getItemCount()) cards.scrollToPosition(row[0]++);
            Net.layOut(profile);
            return stylesPage(profile) != null;
        });
        WineObjectTypeDetailsFragment styles = stylesPage(profile);
        assertNotNull("the taste band's styles page", styles);
        ViewGroup rows = (ViewGroup) styles.getView();
        // The page has three style rows plus the count row, which is the last child.
        assertEquals(4, rows.getChildCount());
        View count = rows.getChildAt(3);
        count.performClick();

        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(TasteProfileListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(30L, opened.getLongExtra("arg_user_id", 0));
        assertEquals(ObjectTypeId.STYLE, opened.getSerializableExtra("object_type"));
        TasteProfileListActivity list = Robolectric.buildActivity(TasteProfileListActivity.class, opened).setup().get();
        // Polls until the fragment exists and its adapter holds all five styles stored for user
        // 30.
        Net.await(() -> tried(list) != null && tried(list).adapter.getItemCount() == 5);
        assertEquals(5, tried(list).adapter.getItemCount());
    }
}
