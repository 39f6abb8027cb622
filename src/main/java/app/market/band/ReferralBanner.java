/*
 * Builds a market band that shows a referral message with one action button. Loading succeeds
 * through the callback only when the remote-config value "referral_program" is positive and the
 * session country code is not "se"; otherwise it reports an error. Creating the view attaches a
 * click dispatcher to the button and tracks a show event, and binding fills the message from the
 * "referral_percent_friend" config value.
 */
package app.market.band;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.market.bands.BaseBandAdapter;
import app.callback.LoadCallback;
import app.campaign2.RemoteConfigManager2;
import app.checkout3.DispatchClickListener;
import app.market.context.BandContext;
import app.net.interceptors.SessionManager;
import app.campaign2.BandSource;

import com.soltator.elbevik.R;

import java.io.IOException;

public final class ReferralBanner extends BaseBandAdapter {
    public final Activity activity;
    /**
     * Set to true at the start of every handleError call, whether that call ends in onLoaded or
     * onError.
     */
    public boolean fetched;
    public static final int DEFAULT_POSITION = 0;

    public ReferralBanner(BandContext bandContext, Activity activity) {
        super(bandContext);
        this.activity = activity;
    }

    @Override
    public final BandSource getBandTrackingType() {
        return BandSource.REFERRAL_BANNER;
    }

    @Override
    public final void handleError(LoadCallback handleCallback) throws IOException {
        fetched = true;
        // Both checks must pass: referral_program = 1 with country "de" loads, while
        // referral_program = 0 or country "se" reports an error. Calling equals on the literal
        // means a null country code does not throw and counts as not "se".
        if (RemoteConfigManager2.getInstance().getLong("referral_program") > 0
            && !"se".equals(SessionManager.getCountryCode())) {
            // The loaded item is only a placeholder; the band's text comes from config at bind
            // time.
            handleCallback.onLoaded(new Object());
        } else {
            handleCallback.onError();
        }
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReferralViewHolder referralViewHolder = (ReferralViewHolder) holder;
        // Any exception while formatting or setting the text is swallowed, so the message keeps
        // whatever text it already had.
        try {
            referralViewHolder.message.setText(activity.getString(R.string.refer_a_friend_banner_message, new Object[] {RemoteConfigManager2.getInstance().getLong("referral_percent_friend")}));
        } catch (Exception ignore) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        ReferralViewHolder referralViewHolder = new ReferralViewHolder(inflateBandView(parent, R.layout.binder_referral_banner));
        referralViewHolder.action.setOnClickListener(new DispatchClickListener(this, 28));
        // The show event is tracked when a holder is created, not on each bind.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_SHOW_BAND, "Band type", getBandType(), "Position of the band", getBandPosition());
        return referralViewHolder;
    }

    public static final class ReferralViewHolder extends RecyclerView.ViewHolder {
        public TextView message;
        public Button action;

        public ReferralViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.message);
            action = itemView.findViewById(R.id.action);
        }
    }

    @Override
    public final String getBandType() {
        return "Referral program";
    }
}
