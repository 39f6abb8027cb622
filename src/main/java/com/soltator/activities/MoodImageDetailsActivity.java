package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import java.io.Serializable;

import app.dispatch4.DispatchRunnable;
import app.ui.ImageDetailsPagerAdapter;

import soltator.web.app.R;

/**
 * The images of a wine page at full size, one page each (the user's scan, the perfect bottle, the
 * region, the winery), opened on the one that was tapped. A page can ask the wine page for an
 * action (rate now, see the review) through its result's "action_request".
 */
public class MoodImageDetailsActivity extends BaseActivity {

    /** The kinds of page, in the adapter's order of ordinals. */
    public enum ImageType {
        PERFECT_BOTTLE, USER_SCAN, REGION, WINERY, WINERY_IMAGE
    }

    /** Where the wine page's main image comes from. */
    public enum ImageSource {
        USER_SCAN, PERFECT_BOTTLE, PERFECT_LABEL
    }

    /** What a page asks the wine page to do when it closes. */
    public enum ActionRequest {
        RATE_NOW, SEE_REVIEW
    }

    /** The images a wine page offers and the one tapped (null fields have no page). */
    public static final class MoodImage implements Serializable {
        public String perfectBottleImage;
        public String userScanImage;
        public Long regionId;
        public Long wineryId;
        public ImageType selected;
    }

    public ViewPager2 viewPager;
    public ImageDetailsPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_image_details);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        viewPager = findViewById(R.id.view_pager);
        MoodImage moodImage = (MoodImage) getIntent().getSerializableExtra("mood_image");
        if (moodImage == null) {
            supportFinishAfterTransition();
            return;
        }
        adapter = new ImageDetailsPagerAdapter(this,
                moodImage.perfectBottleImage != null ? Uri.parse(moodImage.perfectBottleImage) : null,
                moodImage.userScanImage != null ? Uri.parse(moodImage.userScanImage) : null,
                null, moodImage.regionId, moodImage.wineryId, null);
        // The pager is filled and turned to the tapped image once it is laid out.
        viewPager.post(new DispatchRunnable(11, this, moodImage.selected != null ? moodImage.selected : adapter.getTypeForPosition(0)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
