package app.ui;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.activityfeed.R;
import com.soltator.fragments.MediaStoreFragment;
import com.soltator.fragments.StoryCaptureCameraFragment;

/**
 * Two pages: position 1 is the camera and every other position is the gallery.
 */
public class MediaPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public Resources mResources;
    public MediaStoreFragment mediaStoreFragment;

    public MediaPagerAdapter(Resources resources, FragmentManager fm) {
        super(fm, 0);
        mResources = resources;
    }

    @Override
    public Fragment getItem(int position) {
        // called when fragment at position is needed
        switch (position) {
            case 1:
                return new StoryCaptureCameraFragment();
            default:
                // Holds the most recently created gallery fragment and is replaced each time
                // position 0 is created.
                mediaStoreFragment = new MediaStoreFragment();
                return mediaStoreFragment; // implementation to grab an image from the gallery
        }
    }

    @Override
    public int getCount() {
        // Must match the positions handled in getItem() and getPageTitle().
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles use the same position mapping as getItem().
        switch (position) {
            case 1:
                return mResources.getString(R.string.camera);
            default:
                return mResources.getString(R.string.gallery);
        }
    }
}
