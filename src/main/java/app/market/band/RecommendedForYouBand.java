/*
 * Shows a featured list of machine-learning vintage recommendations for the current user. The
 * loader gets a price range from BaseWineBand and requests recommendations within it
 * synchronously. It then starts price availability lookups for their ids and review prefetching,
 * and delivers a VintageListAdapter that is also kept in the filter field. At bind time the
 * adapter held as the band's item is set on the holder's nested RecyclerView. The other overrides
 * supply a title that greets the user by first name, a subtitle, a scheme, a placeholder drawable
 * and a profile image URI.
 */
package app.market.band;
import retrofit2.Response;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.analytics.EventTracker;
import app.callback.LoadCallback;
import app.campaign.ElbeVikBinder;
import app.campaign2.BandSource;
import app.campaign2.ResultsParser;
import app.campaign2.UrlUtils;
import app.campaign2.VintageImageUtils;
import app.market.bands.MarketBandBase;
import app.market.context.BandContext;
import app.market2.RowClickListener;
import app.net.interceptors.SessionManager;
import account.DeviceIdProvider;
import reviews.ReviewRepository;
import app.ui.VintageListAdapter;
public final class RecommendedForYouBand extends MarketBandBase
{
    public static final int DEFAULT_INDEX = 0;

    public final FragmentActivity activity;

    public RecommendedForYouBand(BandContext bandcontext, FragmentActivity fragmentactivity)
    {
        super(bandcontext);
        activity = fragmentactivity;
    }

    @Override
    public final BandSource getBandTrackingType()
    {
        return BandSource.RECOMMENDED_FOR_YOU;
    }

    /**
     * Blocking and synchronized. A failed response or an empty list ends in onError, and an
     * IOException from execute propagates without calling either callback.
     */
    @Override
    public final synchronized void handleError(LoadCallback loadcallback)
        throws IOException
    {
        // When no range can be computed, both bounds are sent as null; otherwise the range's
        // default minimum and maximum are sent as floats.
        PriceRange pricerange = BaseWineBand.computeUserPriceRange();
        Response response = SessionManager.getInstance().getRestService().getUserVintageRecommendations(CoreApplication.getUserId(),
            pricerange != null ? Float.valueOf(pricerange.defaults.minimum) : null,
            pricerange != null ? Float.valueOf(pricerange.defaults.maximum) : null, 20).execute();
        if (response.isSuccessful())
        {
            List recommendations = (List)response.body();
            // Any non-empty list is enough here, unlike the price agent band, which needs at least
            // two vintages.
            if (recommendations.size() > 0)
            {
                VintageListAdapter adapter = new VintageListAdapter(activity, EventTracker.EventName.MARKET_ACTION_BAND, BandSource.MARKET_RECOMMENDED_FOR_YOU_ML, activity.getSupportFragmentManager(), BandSource.RECOMMENDED_FOR_YOU);
                ArrayList list = VintageImageUtils.toArrayList(recommendations);
                adapter.setItems(list);
                // Ids are collected in list order and sent to fetchPriceAvailability before the
                // adapter is delivered.
                ArrayList<Long> arraylist = new ArrayList<>(list.size());
                for (Vintage vintage : (ArrayList<Vintage>)list)
                {
                    arraylist.add(Long.valueOf(vintage.getId()));
                }
                ResultsParser.fetchPriceAvailability(arraylist);
                adapter.isFeatured = true;
                adapter.title = "Recommended for you - ML";
                adapter.selectedPosition = safeGetCount();
                ReviewRepository.prefetch(list);
                filter = adapter;
                loadcallback.onLoaded(adapter);
                return;
            }
        }
        loadcallback.onError();
    }

    @Override
    public final ElbeVikBinder.ElbeVikViewHolder createViewHolder(ViewGroup viewgroup)
    {
        ElbeVikBinder.ElbeVikViewHolder holder = (ElbeVikBinder.ElbeVikViewHolder) super.createViewHolder(viewgroup);
        EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_SHOW_BAND,
            "Band type", "Recommended for you - ML", "Position of the band", safeGetCount(), "Layout", "Perfect Bottles");
        return holder;
    }

    @Override
    public final View.OnClickListener getImageClickListener(ImageView imageview)
    {
        // Image taps go to a RowClickListener built with this band and the tapped image.
        return new RowClickListener(3, this, imageview);
    }

    @Override
    public final BubblesTextureView.Scheme getScheme()
    {
        return BubblesTextureView.Scheme.CASETTA;
    }

    @Override
    public final String getTitle()
    {
        // Defaults to an empty string, so a missing name selects the generic title.
        String s = CoreApplication.instance.getWineListPreferences().getString("pref_key_first_name", "");
        if (!TextUtils.isEmpty(s))
        {
            return activity.getString(R.string.recommended_for_you_user_title, new Object[] {
                s
            });
        } else
        {
            return activity.getString(R.string.recommended_for_you_title);
        }
    }

    @Override
    public final int getImageResId()
    {
        return R.drawable.ic_user_placeholder_round;
    }

    @Override
    public final String getSubtitle()
    {
        return activity.getString(R.string.recommended_for_you_subtitle);
    }

    @Override
    public final Uri getProfileImageUri()
    {
        // Returns null when there is no current user, the user has no image id, or the converted
        // https URL is empty.
        User user = DeviceIdProvider.getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.getImage_id()))
        {
            String url = UrlUtils.toHttpsUrl(user.getImage_id());
            if (!TextUtils.isEmpty(url))
            {
                return Uri.parse(url);
            }
        }
        return null;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        ElbeVikBinder.ElbeVikViewHolder holder = (ElbeVikBinder.ElbeVikViewHolder)viewholder;
        // The item at this position is the adapter delivered by the loader.
        VintageListAdapter vintagelistadapter = (VintageListAdapter)getItemAt(i);
        holder.recyclerView.setAdapter(vintagelistadapter);
    }

    @Override
    public final String getBandType()
    {
        return "Recommended for you - ML";
    }

}
