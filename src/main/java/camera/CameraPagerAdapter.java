/*
 * Supplies the camera pages to a view pager: a wine list, a label and a quick compare fragment.
 * All three are created once in the constructor and served by index, with a localized title for
 * each position.
 */
package camera;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soltator.android.camera.R;
import com.soltator.fragments.LableFragment;
import com.soltator.fragments.QuickCompareFragment;
import com.soltator.fragments.WineListFragment;

import java.util.ArrayList;

public final class CameraPagerAdapter extends FragmentPagerAdapter {

    public final Context context;

    /**
     * Insertion order fixes the page index used by getItem and getPageTitle: 0 is the wine list, 1
     * the label, 2 quick compare.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public CameraPagerAdapter(Context context, FragmentManager manager) {
        super(manager);
        this.context = context;
        fragments.add(new WineListFragment());
        fragments.add(new LableFragment());
        fragments.add(new QuickCompareFragment());
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the same instance on every call; an index outside 0–2 makes the list throw.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {

        switch (i) {
            case 0:
                return context.getString(R.string.camera_winelist);
            case 1:
                return context.getString(R.string.camera_winelabel);
            case 2:
                return context.getString(R.string.camera_quickcompare);
            default:
                // Any other position gets an empty title.
                return "";
        }
    }
}
