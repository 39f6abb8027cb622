/*
 * Supplies the four fixed pages of a ViewPager2 home screen as fragments. Positions 1 to 3 always
 * map to the same fragment classes. The first page is chosen only when it is created, from market
 * settings loaded at that moment.
 */
package app.ui

import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.campaign.MarketSettingsManager
import app.elbevik.SearchSectionType
import com.soltator.fragments.HomeFeedFragment
import com.soltator.fragments.ProfileFragment
import com.soltator.fragments.TopListsFragment
import com.soltator.elbevik.MerchandizingFragment
import com.soltator.wineexplorer.fragments.WineExplorerFragment

class HomeTabsAdapter(fragmentActivity: FragmentActivity, private val sharedPreferences: SharedPreferences) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = 4
    /**
     * Read only while the first page is being created, where it is put into that fragment's
     * arguments; set it before that page is built.
     */
    var sectionType: SearchSectionType? = null

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            1 -> WineExplorerFragment()
            2 -> HomeFeedFragment()
            3 -> ProfileFragment()
            else -> {
                // Position 0, and any position outside 1 to 3, lands here.
                val marketSettings = MarketSettingsManager.loadMarketSettings()
                // Either flag turns on the merchandising page, which receives sectionType under
                // "top_shop_item"; with both flags false, the top lists page is shown instead.
                if (marketSettings.has_vc || marketSettings.has_deals)
                    MerchandizingFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable(
                                "top_shop_item",
                                sectionType
                            )
                        }
                    }
                else TopListsFragment()
            }
        }
    }
}
