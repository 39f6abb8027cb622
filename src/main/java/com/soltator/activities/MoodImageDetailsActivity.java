package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;

import java.io.Serializable;

import app.dispatch4.DispatchRunnable;
import app.ui.ImageDetailsPagerAdapter;
import soltator.web.app.R;

/**
 * Pages through a wine's images (user scan, perfect bottle, region, winery) opened from the wine
 * page with extra "mood_image"; starts on the page of the image tapped. Pages hand back
 * action_request (rate now, see review) as their result.
 */
public class MoodImageDetailsActivity extends BaseActivity {

    /** The kind of one page; the pager switches on the ordinal. */
    public enum ImageType {
        PERFECT_BOTTLE,
        USER_SCAN,
        REGION,
        WINERY_IMAGE
    }

    /** Where the wine page's main image came from. */
    public enum ImageSource {
        USER_SCAN,
        PERFECT_LABEL
    }

    /** What a page asks the wine page to do, returned under "action_request". */
    public enum ActionRequest {
        RATE_NOW,
        SEE_REVIEW
    }

    /** The images of one wine to page through, and the one to start on. */
    public static class MoodImage implements Serializable {
        public String perfectBottleImage;
        public String userScanImage;
        public ShowImageActivity.ShareableVintage model;
        public Long regionId;
        public Long wineryId;
        public WinerySponsorshipBackend wineryBackend;
        public ImageType startType;
    }

    public ViewPager2 viewPager;
    public ImageDetailsPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_image_details);
        MoodImage moodImage = (MoodImage) getIntent().getSerializableExtra("mood_image");
        if (moodImage == null) {
            finish();
            return;
        }
        viewPager = findViewById(R.id.view_pager);
        adapter = new ImageDetailsPagerAdapter(this,
                moodImage.perfectBottleImage != null ? Uri.parse(moodImage.perfectBottleImage) : null,
                moodImage.userScanImage != null ? Uri.parse(moodImage.userScanImage) : null,
                moodImage.model, moodImage.regionId, moodImage.wineryId, moodImage.wineryBackend);
        viewPager.post(new DispatchRunnable(11, this, moodImage.startType != null ? moodImage.startType : ImageType.USER_SCAN));
    }
}
