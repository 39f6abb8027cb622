/*
 * Feeds a ViewPager2 with one image-detail page for each source that is present: the
 * perfect-bottle image, the user scan, the region and the winery. getItemCount counts the non-null
 * sources. getTypeForPosition maps a page index to an image type by skipping absent sources, in
 * the order user scan, perfect bottle, region, winery. createFragment builds the matching fragment
 * with its arguments. countItemsBefore gives the index at which a type's page lands under that
 * same order.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.activities.ShowImageActivity;
import com.soltator.fragments.PerfectBottleFragment;
import com.soltator.fragments.RegionImageDetailsFragment;
import com.soltator.fragments.UserScanFragment;
import com.soltator.fragments.WineryImageDetailsFragment;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;

public final class ImageDetailsPagerAdapter extends FragmentStateAdapter {
    /**
     * Each nullable field decides whether its page exists. wineryBackend is only passed along to
     * the winery page and does not add a page.
     */
    public final Uri perfectBottleImage;
    public final Uri userScanImage;
    public final ShowImageActivity.ShareableVintage model;
    public final Long regionId;
    public final Long wineryId;
    public final WinerySponsorshipBackend wineryBackend;

    public ImageDetailsPagerAdapter(FragmentActivity fragmentActivity,
            Uri perfectBottleImage,
            Uri userScanImage,
            ShowImageActivity.ShareableVintage model,
            Long regionId,
            Long wineryId,
            WinerySponsorshipBackend wineryBackend)
    {
        super(fragmentActivity);
        this.perfectBottleImage = perfectBottleImage;
        this.userScanImage = userScanImage;
        this.model = model;
        this.regionId = regionId;
        this.wineryId = wineryId;
        this.wineryBackend = wineryBackend;
    }

    @Override
    public int getItemCount() {
        // The counting order does not matter here; e.g. a user scan plus a region gives 2 pages.
        int count = 0;
        if (perfectBottleImage != null) {
            count++;
        }
        if (userScanImage != null) {
            count++;
        }
        if (regionId != null) {
            count++;
        }
        if (wineryId != null) {
            count++;
        }
        return count;
    }

    @Override
    public Fragment createFragment(int position) {
        // switches on the ordinal of the image type
        switch (getTypeForPosition(position).ordinal()) {
            case 0: { // PERFECT_BOTTLE
                Bundle bundle = new Bundle();
                bundle.putParcelable("bottle_shot_image", perfectBottleImage);
                bundle.putSerializable("model", model);
                Fragment fragment = new PerfectBottleFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case 1: { // USER_SCAN
                Bundle bundle = new Bundle();
                bundle.putParcelable("user_labeL_uri", userScanImage);
                bundle.putSerializable("model", model);
                Fragment fragment = new UserScanFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case 3:
            case 4: { // winery image
                Bundle bundle = new Bundle();
                // putLong unboxes wineryId, so this page needs a non-null winery id.
                bundle.putLong("object_id", wineryId);
                bundle.putSerializable("ARG_WINERY_SPONSORSHIP_BACKEND", wineryBackend);
                Fragment fragment = new WineryImageDetailsFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            // Remaining types, the region among them, get a region page built from regionId, which
            // putLong also needs to be non-null.
            default: {
                Bundle bundle = new Bundle();
                bundle.putLong("object_id", regionId);
                Fragment fragment = new RegionImageDetailsFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }

    /**
     * Walks the sources in display order, using up one index for each present source. E.g. with no
     * user scan but a perfect bottle and a region, index 0 is PERFECT_BOTTLE, 1 is REGION, and 2
     * or any higher index falls through to WINERY_IMAGE.
     */
    public MoodImageDetailsActivity.ImageType getTypeForPosition(int position) {
        if (userScanImage != null) {
            if (position == 0) {
                return MoodImageDetailsActivity.ImageType.USER_SCAN;
            }
            position--;
        }

        if (perfectBottleImage != null) {
            if (position == 0) {
                return MoodImageDetailsActivity.ImageType.PERFECT_BOTTLE;
            }
            position--;
        }

        if (regionId != null && position == 0) {
            return MoodImageDetailsActivity.ImageType.REGION;
        }

        return MoodImageDetailsActivity.ImageType.WINERY_IMAGE;
    }

    /**
     * Returns how many pages come before the given type's page. E.g. with a user scan and a
     * region, a winery type gets 1 for the region plus 1 counted before REGION, giving index 2.
     * The user scan and any unlisted type return 0.
     */
    public int countItemsBefore(MoodImageDetailsActivity.ImageType type) {
        // switches on the ordinal of the image type
        switch (type.ordinal()) {
            case 0: // PERFECT_BOTTLE
                return userScanImage != null ? 1 : 0;
            case 2: { // REGION
                int count = 0;
                if (userScanImage != null) {
                    count++;
                }
                if (perfectBottleImage != null) {
                    count++;
                }
                return count;
            }
            case 3:
            case 4:
                return (regionId != null ? 1 : 0) + countItemsBefore(MoodImageDetailsActivity.ImageType.REGION);
            default:
                return 0;
        }
    }
}
