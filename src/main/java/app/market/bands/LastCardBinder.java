package app.market.bands;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.callback.ResultCallback;
import app.checkout3.DispatchClickListener;
import app.ui.StableIdAdapter;

import com.soltator.elbevik.R$id;
import com.soltator.elbevik.R$layout;

import java.io.IOException;

/**
 * Card shown at the end of a band list, with a "show me" button.
 */
public final class LastCardBinder extends AbstractBinder {

	public static final int LAST_CARD_VIEW_TYPE = 0;

    /**
     * started is set here, so getItemViewType reports DEFAULT_VIEW_TYPE + 1 from the start without
     * waiting for onStart.
     */
    public LastCardBinder(StableIdAdapter cont) {
        super(cont);

        started = true;
    }

	@Override
	public final synchronized void load(ResultCallback listener) throws IOException {
		// attach clears canceled, so the success below is delivered even after an earlier cancel.
		attach(listener);
		// The card is always shown
        notifySuccess();
	}

	/**
	 * The show-band event is tracked each time a holder is created, not on each bind. It is
	 * reported with this binder's start position.
	 */
	@Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		LastCardViewHolder holder = new LastCardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R$layout.market_last_card, viewGroup, false));
		holder.showMeView.setOnClickListener(new DispatchClickListener(this, 23));

		EventTracker tracker = EventTracker.getInstance();
        tracker.trackEvent(EventTracker.EventName.MARKET_SHOW_BAND,
                "Band type", "WE search", "Position of the band",
                getStartPosition()
        );

		return holder;
	}

	/**
	 * The card has no per-position content.
	 */
	@Override public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		LastCardViewHolder lastCardHolder = (LastCardViewHolder) viewHolder;
	}

	public static final class LastCardViewHolder extends RecyclerView.ViewHolder {

		public View showMeView;

		public LastCardViewHolder(View view) {
			super(view);

			showMeView = view.findViewById(R$id.show_me);
		}
	}
}
