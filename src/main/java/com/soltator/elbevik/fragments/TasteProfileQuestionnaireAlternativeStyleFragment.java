/*
 * Asks how often the user drinks an alternative wine style, offering four frequency choices.
 * onCreateView inflates the layout and builds the binding by hand, throwing a NullPointerException
 * naming the first required view that is missing; onViewCreated reads the style and position from
 * the arguments, sets the header and gives each choice its own click listener. bindChoice removes
 * every choice's listener, then runs a pulse animation on the chosen view with an a_2 object
 * holding this fragment and the frequency. onAttach takes the style listener from the host
 * context.
 */
package com.soltator.elbevik.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import app.market.band.BandClickListener;
import choices.ChoiceClickListener;
import app.market.ClickDispatcher;
import app.campaign.OnboardingCampaign;
import app.storefront.ClickHandler;

import com.soltator.elbevik.R;
import com.soltator.views.SpannableTextView;

import databinding.QuestionnaireChoicesBinding;

import taste.TasteCategory;
import taste.TasteFrequency;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

public class TasteProfileQuestionnaireAlternativeStyleFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    public QuestionnaireChoicesBinding binding;
    public TasteCategory style;
    /**
     * Stays null when the host context does not implement StyleSelectionListener.
     */
    public StyleSelectionListener listener;
    /**
     * Filled in onViewCreated in the order often, sometimes, rarely, never; bindChoice clears the
     * listeners of every view in it.
     */
    public final ArrayList<View> choiceViews = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof StyleSelectionListener) {
            listener = (StyleSelectionListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taste_profile_questionnaire_alternative_style, container, false);

        // id is reassigned before each lookup, so when a lookup returns null, id still names the
        // missing view, e.g. a missing "often" view is reported by its own resource name.
        int id = R.id.group_choices;
        Group groupChoices = (Group) ViewBindings.findChildViewById(view, id);
        if (groupChoices != null) {
            id = R.id.message;
            SpannableTextView message = (SpannableTextView) ViewBindings.findChildViewById(view, id);
            if (message != null) {
                id = R.id.never;
                TextView never = (TextView) ViewBindings.findChildViewById(view, id);
                if (never != null) {
                    id = R.id.often;
                    TextView often = (TextView) ViewBindings.findChildViewById(view, id);
                    if (often != null) {
                        id = R.id.rarely;
                        TextView rarely = (TextView) ViewBindings.findChildViewById(view, id);
                        if (rarely != null) {
                            id = R.id.sometimes;
                            TextView sometimes = (TextView) ViewBindings.findChildViewById(view, id);
                            if (sometimes != null) {
                                binding = new QuestionnaireChoicesBinding((ConstraintLayout) view, groupChoices, message, never, often, rarely, sometimes, 0);

                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed; the exception text gives the full resource name of
        // the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();

        // Missing arguments or a missing style return early, leaving the default header and no
        // listeners on any choice.
        if (arguments == null) {
            return;
        }

        style = (TasteCategory) arguments.getSerializable("alternative style");
        // Position 1 selects the first header string and any other value selects the second, each
        // filled with the style's name in lower case.
        int position = arguments.getInt("position");

        if (style == null) {
            return;
        }

        // The views are listed before listeners are attached, so bindChoice can clear all four
        // whichever choice is tapped.
        choiceViews.add((TextView) binding.often);
        choiceViews.add((TextView) binding.sometimes);
        choiceViews.add((TextView) binding.rarely);
        choiceViews.add((TextView) binding.never);

        ((SpannableTextView) binding.message).setText(getString(position == 1 ? R.string.taste_profile_alternative_header_1 : R.string.taste_profile_alternative_header_2, getString(style.nameRes).toLowerCase()));

        ((TextView) binding.often).setOnClickListener(new ChoiceClickListener(this, 3));
        ((TextView) binding.sometimes).setOnClickListener(new ClickHandler(this, 1));
        ((TextView) binding.rarely).setOnClickListener(new BandClickListener(this, 2));
        ((TextView) binding.never).setOnClickListener(new ClickDispatcher(this, 11));
    }

    /**
     * Clearing all four listeners before the animation means only the first tap on this page takes
     * effect.
     */
    public final void bindChoice(View choice, TasteFrequency frequency) {
        for (View button : choiceViews) {
            button.setOnClickListener(null);
        }
        OnboardingCampaign.animateButtonPulse(choice, new com.facebook.appevents.codeless.a_2(7, this, frequency));
    }

    /**
     * The host context implements this to receive the chosen style and frequency; onAttach stores
     * it only when the context implements it.
     */
    public interface StyleSelectionListener {

        void onStyleSelected(TasteCategory style, TasteFrequency frequency);
    }
}
