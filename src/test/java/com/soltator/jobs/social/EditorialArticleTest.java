/*
 * Opens the article screen from a web link whose last path segment matches the slug the test
 * server holds. It waits for the article to load or the screen to finish, then checks the screen
 * title and the two text rows. The list is measured and laid out by hand so that its rows exist as
 * children, and only TextView children are read, in order.
 */
package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.EditorialArticleActivity;
import com.soltator.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An article link opens the article: it is fetched from the server and its headline and text are shown. */
@RunWith(RobolectricTestRunner.class)
public class EditorialArticleTest {
    private Net net;

    @Before
    public void setUp() throws Exception {
        Host.start();
        net = new Net();
        // Two text items, named headline and content; the test expects the headline as the title
        // and both as rows.
        net.server.put("v/9.0.0/content/spring-reds", "{\"id\":31,\"slug\":\"spring-reds\",\"type\":\"article\",\"title\":\"Spring reds\","
                + "\"items\":[{\"type\":\"text\",\"name\":\"headline\",\"value\":\"Ten reds for spring\"},"
                + "{\"type\":\"text\",\"name\":\"content\",\"value\":\"Cool-climate reds to open now.\"}]}");
    }

    @After
    public void tearDown() {
        net.stop();
    }

    @Test
    public void readsAnArticleFromItsLink() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorialArticleActivity.class)
                .setData(Uri.parse("https://www.shop.example/articles/spring-reds"));
        EditorialArticleActivity activity = Robolectric.buildActivity(EditorialArticleActivity.class, intent).setup().get();
        // Either outcome ends the wait; the assertNotNull below tells them apart.
        Net.await(() -> activity.currentCampaign != null || activity.isFinishing());

        assertNotNull("article shown", activity.currentCampaign);
        // The title comes from the headline item, not from the article's own title field.
        assertEquals("Ten reds for spring", String.valueOf(activity.getTitle()));
        assertNotNull(activity.binding.recyclerView.getAdapter());
        assertTrue(activity.binding.recyclerView.getAdapter().getItemCount() >= 2);
        RecyclerView list = activity.binding.recyclerView;
        // Exact measure specs give the list a size, so it creates children for its visible rows;
        // 4000 pixels of height leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children that are not TextViews are skipped, and texts are trimmed before comparing.
            if (list.getChildAt(i) instanceof TextView) rows.add(((TextView) list.getChildAt(i)).getText().toString().trim());
        }
        // Order matters: headline first, then the body text.
        assertEquals(Arrays.asList("Ten reds for spring", "Cool-climate reds to open now."), rows);
    }
}
