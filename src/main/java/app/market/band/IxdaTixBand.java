/*
 * Shows a single wine club signup banner with a looping video, but only when the user has no live
 * subscription to the offered club. The loader runs blocking network calls one after another. It
 * checks two stored settings and connectivity, fetches the clubs for the user's state, and stores
 * the first club's id and default bottle count. It then fetches the user's subscriptions and, for
 * the first one matching that club, its status. The chosen club goes to the callback and is read
 * back as item 0 when binding, while VideoSurfaceListener writes the MediaPlayer it creates into
 * the player field.
 */
package app.market.band;
import retrofit2.Response;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscription;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.R;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import app.analytics.EventTracker;
import app.callback.LoadCallback;
import app.checkout3.DispatchClickListener;
import app.checkout3.IxdaTixViews;
import app.market.ClickDispatcher;
import app.market.bands.BaseBandAdapter;
import app.market.context.BandContext;
import app.net.interceptors.SessionManager;
import app.campaign2.BandSource;
import network.NetworkUtils;
public final class IxdaTixBand extends BaseBandAdapter
{
    public static final int DEFAULT_INDEX = 0;

    /**
     * Set by VideoSurfaceListener when the video surface becomes available, and released and set
     * back to null when that surface is destroyed.
     */
    public MediaPlayer player;

    public boolean refreshing;

    public final FragmentActivity activity;

    public IxdaTixBand(BandContext bandcontext, FragmentActivity fragmentactivity)
    {
        super(bandcontext);
        activity = fragmentactivity;
    }

    @Override
    public final BandSource getBandTrackingType()
    {
        return BandSource.WINE_CLUB_BANNER;
    }

    /**
     * Uses synchronous execute calls, so it blocks the calling thread, and synchronized keeps two
     * loads of this band from overlapping. Every path that finishes calls either onLoaded with the
     * club and returns, or onError. An IOException from any request propagates without calling
     * either.
     */
    @Override
    public final synchronized void handleError(LoadCallback loadcallback)
        throws IOException
    {
        refreshing = true;
        // Both settings default to 0 when absent. The band is skipped unless a positive position
        // is stored and the entry point setting is exactly 1; being offline also goes straight to
        // onError.
        if (prefsHelper.getIntOr(0, "wine_club_position").intValue() > 0 && prefsHelper.getIntOr(0, "wine_club_entry_points").intValue() == 1
                && NetworkUtils.isNetworkAvailable())
        {
            Response clubsresponse = SessionManager.getInstance().getRestService().getWineClubs(SessionManager.getStateCode(), IxdaTixViews.acquisitionSource).execute();
            if (clubsresponse.isSuccessful())
            {
                List clubs = (List)clubsresponse.body();
                if (clubs != null && !clubs.isEmpty())
                {
                    // Only the first club in the response is offered; any others are ignored.
                    IxdaTix club = (IxdaTix)clubs.get(0);
                    // Each write uses its own editor and apply, so the three values are saved
                    // asynchronously and independently of each other.
                    CoreApplication.instance.getWineListPreferences().edit().putLong("AVAILABLE_WINE_CLUB_ID", club.id).apply();
                    CoreApplication.instance.getWineListPreferences().edit().putInt("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT", IxdaTixViews.getDefaultBottleCount(club)).apply();
                    Response subscriptionsresponse = SessionManager.getInstance().getRestService().getIxdaTixUserSubscriptions().execute();
                    if (subscriptionsresponse.isSuccessful())
                    {
                        List subscriptions = (List)subscriptionsresponse.body();
                        // This stored flag comes from IxdaTixViews' check over the whole list and
                        // is separate from the per-club status check below.
                        CoreApplication.instance.getWineListPreferences().edit().putBoolean("WINE_CLUB_SUBSCRIBED", IxdaTixViews.hasActiveSubscription(subscriptions)).apply();
                        // The banner is only shown when the user has no live subscription to this club
                        boolean active = false;
                        if (subscriptions != null && !subscriptions.isEmpty())
                        {
                            Iterator iterator = subscriptions.iterator();
                            while (iterator.hasNext())
                            {
                                IxdaTixSubscription wineclubsubscription = (IxdaTixSubscription)iterator.next();
                                // Subscriptions to other clubs are skipped. The loop stops at the
                                // first match even when its info request fails, and in that case
                                // active stays false and the banner is still shown.
                                if (club.id != wineclubsubscription.ixdaTixId)
                                {
                                    continue;
                                }
                                Response inforesponse = SessionManager.getInstance().getRestService().getSubscriptionInfo(club.id, wineclubsubscription.id).execute();
                                if (inforesponse.isSuccessful())
                                {
                                    IxdaTixSubscriptionInfo info = (IxdaTixSubscriptionInfo)inforesponse.body();
                                    // Any status other than INACTIVE, including a null one, counts
                                    // as active and hides the banner.
                                    active = !SubscriptionStatus.INACTIVE.equals(info.status);
                                }
                                break;
                            }
                        }
                        // For example, with no subscriptions, or only subscriptions to other
                        // clubs, active stays false and the club is delivered. A failed
                        // subscriptions request skips this block and ends in onError instead.
                        if (!active)
                        {
                            EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_SHOW_BAND, "Band type", "Wine club banner", "Club ID", club.id);
                            IxdaTixViews.trackSignupDiscount(club);
                            loadcallback.onLoaded(club);
                            return;
                        }
                    }
                } else
                {
                    // An empty or missing club list clears all three stored club values, so values
                    // saved by an earlier load are not left behind.
                    SharedPreferences.Editor editor = CoreApplication.instance.getWineListPreferences().edit();
                    editor.remove("AVAILABLE_WINE_CLUB_ID").apply();
                    editor.remove("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT").apply();
                    editor.remove("WINE_CLUB_SUBSCRIBED").apply();
                }
            }
        }
        // Reached when the settings or connectivity rule the band out, any request fails, or the
        // user has an active subscription to the club.
        loadcallback.onError();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        IxdaTixViewHolder holder = (IxdaTixViewHolder)viewholder;
        // Always reads item 0 and ignores the position, since the loader delivers exactly one
        // club.
        IxdaTix club = (IxdaTix)getItemAt(0);
        IxdaTixViews.bindDiscountViews(club, holder.discountText, holder.shippingText);
        IxdaTixViews.bindBottleInterval(holder.deliveryText, R.string.six_bottles_every_six_weeks_skip_cancel, club);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewgroup)
    {
        IxdaTixViewHolder holder = new IxdaTixViewHolder(inflateBandView(viewgroup, R.layout.wine_club_banner));
        // The listener starts the video once the TextureView's surface is ready and releases it
        // when the surface goes away.
        holder.videoView.setSurfaceTextureListener(new VideoSurfaceListener(this, holder));
        holder.learnMore.setOnClickListener(new ClickDispatcher(this, 9));
        // Forced visible in code regardless of the layout's own setting.
        holder.previewBox.setVisibility(View.VISIBLE);
        holder.previewBox.setOnClickListener(new DispatchClickListener(this, 29));
        return holder;
    }

    @Override
    public final String getBandType()
    {
        return "Wine club banner";
    }

    /**
     * Holds the banner's child views, looked up once by id from the inflated layout.
     */
    public static final class IxdaTixViewHolder extends RecyclerView.ViewHolder
    {

        public final TextureView videoView;

        public final View learnMore;

        public final View previewBox;

        public final TextView discountText;

        public final TextView shippingText;

        public final TextView deliveryText;

        public IxdaTixViewHolder(View view)
        {
            super(view);
            videoView = (TextureView)view.findViewById(R.id.video);
            learnMore = view.findViewById(R.id.learn_more);
            previewBox = view.findViewById(R.id.preview_first_box);
            discountText = (TextView)view.findViewById(R.id.discount_text);
            shippingText = (TextView)view.findViewById(R.id.shipping_included_text);
            deliveryText = (TextView)view.findViewById(R.id.delivery_and_skip_text);
        }
    }

}
