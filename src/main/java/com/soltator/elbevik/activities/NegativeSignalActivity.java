/*
 * Builds the reasons from the vintage in the local database, shows them through
 * SignalActionListener (a header row, then one row per reason), and turns a chosen reason into a
 * queued SendSignalWorker signal in submitSignal. The price reason waits in pendingSignal until
 * request 9002 returns a range. That range is added to the signal as extras. pendingSignal is
 * written to and read back from the saved state, so the wait survives the activity being
 * recreated.
 */
package com.soltator.elbevik.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.elbevik.R;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.views.databinding.NegativeSignalListHeaderItemBinding;
import com.soltator.views.databinding.NegativeSignalListItemBinding;
import com.soltator.workers.SendSignalWorker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.analytics.EventTracker;
import click.dispatch.DispatchingClickListener;
import app.database.DatabaseHelper;
import app.market.band.SuperCardAdapter;

/**
 * "Not for me" on a shop card (SignalsActivity, request 9003): lists why the wine under
 * "VINTAGE_ID" (or the card's under "super_card_model") is not for the user: its price, its
 * style, its region or one of its grapes. A tap queues that negative signal and closes with
 * RESULT_OK; the price first asks for the user's price range (request 9002).
 */
public class NegativeSignalActivity extends BaseActivity {
    /**
     * When the card carries a vintage, that vintage's id wins over the "VINTAGE_ID" extra.
     */
    public SuperCardAdapter.SuperCard superCard;
    public long vintageId;
    public String bandType;
    /** The price signal waiting for the user's price range. */
    public SignalActionListener.SignalItem pendingSignal;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored first, so a price range that arrives after recreation still finds its signal.
        if (savedInstanceState != null) {
            pendingSignal = (SignalActionListener.SignalItem) savedInstanceState.getSerializable("pending_signal");
        }
        superCard = (SuperCardAdapter.SuperCard) getIntent().getSerializableExtra("super_card_model");
        // Example: a card whose vintage has id 42 gives 42; with no card, or a card without a
        // vintage, the "VINTAGE_ID" extra is used, or 0 when it is absent.
        vintageId = superCard != null && superCard.vintage != null ? superCard.vintage.getId() : getIntent().getLongExtra("VINTAGE_ID", 0L);
        bandType = getIntent().getStringExtra("BAND_TYPE");
        // Only the local database is asked; a vintage not stored there, or one with no wine,
        // closes the screen at once. No result is set, so the caller gets RESULT_CANCELED.
        Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
        if (vintage == null || vintage.getLocal_wine() == null) {
            supportFinishAfterTransition();
            return;
        }
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity goes in twice: once as itself and once as the host Activity.
        recyclerView.setAdapter(new SignalActionListener(this, this, buildItems(vintage)));
        setContentView(recyclerView);
    }

    /** The reasons offered for the wine: price, style, region, then each grape. */
    public final ArrayList<SignalActionListener.SignalItem> buildItems(Vintage vintage) {
        ArrayList<SignalActionListener.SignalItem> items = new ArrayList<>();
        Wine wine = vintage.getLocal_wine();
        // The price reason is always offered and is keyed by the wine's id.
        items.add(new SignalActionListener.SignalItem(getString(R.string.negative_signal_price), new SignalInput(SignalType.Name.UWP_WINE_PRICE, wine.getId())));
        // Style and region need both the id and the loaded object: the id is the signal's value
        // and the object's name is the row's text.
        if (wine.getStyle_id() != null && wine.getWineStyle() != null) {
            items.add(new SignalActionListener.SignalItem(getString(R.string.negative_signal_not_this, wine.getWineStyle().getName()), new SignalInput(SignalType.Name.UWP_REGIONAL_STYLE_NEG, wine.getStyle_id())));
        }
        if (wine.getRegion_id() != null && wine.getLocal_region() != null) {
            items.add(new SignalActionListener.SignalItem(getString(R.string.negative_signal_not_this, wine.getLocal_region().getName()), new SignalInput(SignalType.Name.UWP_WINE_REGION_NEG, wine.getRegion_id())));
        }
        if (vintage.getGrapes() != null) {
            // One reason per grape, in the vintage's order, with the grape's id as the value.
            for (Grape grape : vintage.getGrapes()) {
                items.add(new SignalActionListener.SignalItem(getString(R.string.negative_signal_not_this, grape.getName()), new SignalInput(SignalType.Name.UWP_GRAPE_TYPE_NEG, grape.getId())));
            }
        }
        return items;
    }

    /** Queues the signal, reports it and closes with RESULT_OK. */
    public final void submitSignal(SignalInput signalInput) {
        // The signal is queued before the screen closes, so it is sent even though this activity
        // finishes right away.
        SendSignalWorker.enqueueSignal(this, signalInput);
        // The signal's name is tracked as null when its type is missing.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, "Band type", bandType, "Action", "Not for me",
                "Signal", signalInput.type_name != null ? signalInput.type_name.name() : null);
        setResult(RESULT_OK);
        supportFinishAfterTransition();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null pendingSignal is stored as is, and onCreate reads back null.
        outState.putSerializable("pending_signal", pendingSignal);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The price range picked for the waiting price signal goes along as its extras.
        if (requestCode == 9002 && resultCode == RESULT_OK && data != null && pendingSignal != null) {
            HashMap<String, Serializable> extras = new HashMap<>();
            // A missing price extra becomes 0f, and a missing currency becomes null.
            extras.put("min_price", data.getFloatExtra("ARG_MIN_PRICE", 0f));
            extras.put("max_price", data.getFloatExtra("ARG_MAX_PRICE", 0f));
            extras.put("currency", data.getSerializableExtra("CurrencyCode"));
            SignalInput signalInput = pendingSignal.signalInput;
            // Cleared before submitting, so a repeated result cannot send the same signal twice.
            pendingSignal = null;
            // The same type and value are sent again, now with the price range as extras.
            submitSignal(new SignalInput(signalInput.type_name, signalInput.value, extras));
        }
    }

    /** The list of reasons: a header, then one row per reason; a tap goes to DispatchingClickListener 18. */
    public static final class SignalActionListener extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final NegativeSignalActivity negativeSignalActivity;
        public final Activity host;
        public final ArrayList<SignalItem> items;

        public SignalActionListener(NegativeSignalActivity negativeSignalActivity, Activity host, ArrayList<SignalItem> items) {
            this.negativeSignalActivity = negativeSignalActivity;
            this.host = host;
            this.items = items;
        }

        @Override
        public final int getItemCount() {
            // The extra item is the header at position 0.
            return items.size() + 1;
        }

        @Override
        public final int getItemViewType(int position) {
            // Type 0 is the header and type 1 is a reason row; onCreateViewHolder switches on
            // these values.
            return position == 0 ? 0 : 1;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 0) {
                NegativeSignalListHeaderItemBinding binding = NegativeSignalListHeaderItemBinding.inflate(inflater, parent, false);
                binding.header.setText(R.string.negative_signal_header);
                // The header needs no fields, so an anonymous holder around the binding's root is
                // enough.
                return new RecyclerView.ViewHolder(binding.getRoot()) {
                };
            }
            return new OptionHolder(NegativeSignalListItemBinding.inflate(inflater, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof OptionHolder) {
                // Rows are shifted by the header: position 1 shows items[0], the price reason.
                SignalItem item = items.get(position - 1);
                ((OptionHolder) holder).binding.option.setText(item.text);
                // A new listener is made on each bind, so a recycled row always carries the item
                // it now shows.
                holder.itemView.setOnClickListener(new DispatchingClickListener(18, this, item));
            }
        }

        /** One reason: its text and the signal it sends. */
        public static final class SignalItem implements Serializable {
            public final String text;
            public final SignalInput signalInput;

            public SignalItem(String text, SignalInput signalInput) {
                this.text = text;
                this.signalInput = signalInput;
            }
        }

        public static final class OptionHolder extends RecyclerView.ViewHolder {
            public final NegativeSignalListItemBinding binding;

            public OptionHolder(NegativeSignalListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
