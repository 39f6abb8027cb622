/*
 * Questionnaire step for choosing a price range. onCreateView inflates the layout and checks for
 * its eight required views, including a MultiSlider, storing them in a binding or throwing with
 * the missing view's name. onViewCreated creates a FilterPickerController over the root view and
 * gives that same controller to the confirm button's listener. The host can receive a min value, a
 * max value and a currency through Callbacks.
 */
package com.soltator.elbevik.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.cards.FilterPickerController;

import click.dispatch.DispatchingClickListener;

import com.soltator.elbevik.R;

import databinding.FragmentPriceRangeBinding;

import io.apptik.widget.MultiSlider;

import java.util.Currency;

import androidx.viewbinding.ViewBindings;

public class TasteProfileQuestionnairePriceRangeFragment extends Fragment {
    /**
     * Set in onAttach only when the host implements Callbacks; otherwise it stays null.
     */
    public Callbacks callbacks;
    /**
     * Created in onCreateView; onViewCreated reads its confirm button from it.
     */
    public FragmentPriceRangeBinding binding;

    public TasteProfileQuestionnairePriceRangeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callbacks) {
            callbacks = (Callbacks) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View in = inflater.inflate(R.layout.fragment_taste_profile_questionnaire_price_range, container, false);

        // Same lookup chain as the other questionnaire steps: id tracks the view being checked, so
        // the exception can name whichever of the eight views is missing.
        int id = R.id.bottle_usage;
        TextView bottleUsage = (TextView) ViewBindings.findChildViewById(in, id);
        if (bottleUsage != null) {
            id = R.id.confirm;
            Button confirm = (Button) ViewBindings.findChildViewById(in, id);
            if (confirm != null) {
                id = R.id.message;
                TextView message = (TextView) ViewBindings.findChildViewById(in, id);
                if (message != null) {
                    id = R.id.price_range_dash;
                    TextView priceRangeDash = (TextView) ViewBindings.findChildViewById(in, id);
                    if (priceRangeDash != null) {
                        id = R.id.price_range_max_value;
                        TextView priceRangeMaxValue = (TextView) ViewBindings.findChildViewById(in, id);
                        if (priceRangeMaxValue != null) {
                            id = R.id.price_range_min_value;
                            TextView priceRangeMinValue = (TextView) ViewBindings.findChildViewById(in, id);
                            if (priceRangeMinValue != null) {
                                id = R.id.price_range_seek_bar;
                                MultiSlider priceRangeSeekBar = (MultiSlider) ViewBindings.findChildViewById(in, id);
                                if (priceRangeSeekBar != null) {
                                    id = R.id.price_seek_background;
                                    View priceSeekBackground = ViewBindings.findChildViewById(in, id);
                                    if (priceSeekBackground != null) {
                                        // The root is cast to ConstraintLayout, so any other
                                        // top-level element in the layout throws
                                        // ClassCastException.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) in;
                                        binding = new FragmentPriceRangeBinding(constraintLayout, bottleUsage, confirm, message, priceRangeDash, priceRangeMaxValue, priceRangeMinValue, priceRangeSeekBar, priceSeekBackground);
                                        return constraintLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout that lacks only price_seek_background passes the seven earlier
        // lookups and reports that id.
        String missingId = in.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One controller is built over the whole root view and bound with null, and that same
        // instance is handed to the confirm button's listener.
        FilterPickerController filterPickerController = new FilterPickerController(view);
        filterPickerController.bind(null);

        Button button = (Button) binding.confirm;
        button.setOnClickListener(new DispatchingClickListener(27, this, filterPickerController));
    }

    /**
     * Host hook for the chosen range, obtained in onAttach.
     */
    public interface Callbacks {
        void onPriceRangeChanged(int minValue, int maxValue, Currency currency);
    }
}
