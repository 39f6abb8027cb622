/*
 * First questionnaire step, where the user picks a wine style. onCreateView inflates the layout
 * and looks up its ten required views one by one, storing them in a binding or throwing with the
 * missing view's name. onViewCreated records the six style views in clickableViews and gives each
 * its own click listener; the "other types" checkbox gets a checked-change listener. When a style
 * is chosen, setupStyleSelection clears the listeners of all recorded views and then pulses the
 * chosen view.
 */
package com.soltator.elbevik.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import app.campaign.OnboardingCampaign;
import app.market.ClickDispatcher;
import app.market.bands.BandClickListener;
import app.storefront.ClickHandler;

import com.soltator.elbevik.R;

import app.databinding.FragmentGuestWarningBinding;

import taste.TasteCategory;

import elbevik.ui.ActionClickListener;
import elbevik.ui.TasteProfileCheckedChangeListener;
import elbevik.ui.TasteProfileStyleClickListener;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public class TasteProfileQuestionnairePreferredStyleFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set in onAttach only when the host implements Callbacks; otherwise it stays null.
     */
    public Callbacks callbacks;
    /**
     * Created in onCreateView and read in onViewCreated, so onViewCreated relies on onCreateView
     * having completed without throwing.
     */
    public FragmentGuestWarningBinding binding;
    /**
     * Raw list holding the six style views registered in onViewCreated. setupStyleSelection walks
     * it to remove their click listeners.
     */
    public ArrayList clickableViews = new ArrayList();

    public TasteProfileQuestionnairePreferredStyleFragment() {
    }

    /**
     * Clearing each recorded view's listener first means further taps on any style do nothing
     * while the pulse on v runs. The animation is then given an object built from this fragment
     * and the chosen category.
     */
    public final void setupStyleSelection(final View v, final TasteCategory category) {
        for (View view : (ArrayList<View>) clickableViews) {
            view.setOnClickListener(null);
        }
        OnboardingCampaign.animateButtonPulse(v, new com.facebook.appevents.codeless.a_2(8, this, category));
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
        // Inflate the layout for this fragment
        View in = inflater.inflate(R.layout.fragment_taste_profile_questionnaire_preferred_style, container, false);
        // id always holds the id being checked, so when a lookup returns null it still names the
        // missing view for the exception below.
        int id = R.id.dessert;
        TextView dessert = (TextView) ViewBindings.findChildViewById(in, id);
        if (dessert != null){id = R.id.fortified;
            TextView fortified = (TextView) ViewBindings.findChildViewById(in, id);
            if (fortified != null){id = R.id.group_others;
                Group groupOthers = (Group) ViewBindings.findChildViewById(in, id);
                if (groupOthers != null){id = R.id.group_red_white_sparkling;
                    Group groupRedWhiteSparkling = (Group) ViewBindings.findChildViewById(in, id);
                    if (groupRedWhiteSparkling != null){id = R.id.message;
                        TextView message = (TextView) ViewBindings.findChildViewById(in, id);
                        if (message != null) {
                            id = R.id.other_types;
                            CheckBox otherTypes = (CheckBox) ViewBindings.findChildViewById(in, id);
                            if (otherTypes != null) {
                                id = R.id.red;
                                TextView red = (TextView) ViewBindings.findChildViewById(in, id);
                                if (red != null) {
                                    id = R.id.rose;
                                    TextView rose = (TextView) ViewBindings.findChildViewById(in, id);
                                    if (rose != null) {
                                        id = R.id.sparkling;
                                        TextView sparkling = (TextView) ViewBindings.findChildViewById(in, id);
                                        if (sparkling != null) {
                                            id = R.id.white;
                                            TextView white = (TextView) ViewBindings.findChildViewById(in, id);
                                            if (white != null) {
                                                // All ten views were found. The binding is stored in
                                                // the field and its root is returned as the
                                                // fragment's view, which requires the layout's top
                                                // element to be a ConstraintLayout.
                                                return (binding = new FragmentGuestWarningBinding((ConstraintLayout)in,dessert,fortified,groupOthers,groupRedWhiteSparkling,message,otherTypes,red,rose,sparkling,white)).getRoot();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if rose is absent, id was last
        // set to R.id.rose, so that resource name goes into the message.
        String missingId = in.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each style view goes into clickableViews as well as getting a listener. A style view
        // given a listener but not added to the list would stay tappable after setupStyleSelection
        // runs.
        clickableViews.add(binding.red);
        clickableViews.add((TextView) binding.white);
        clickableViews.add((TextView) binding.sparkling);
        binding.red.setOnClickListener(new TasteProfileStyleClickListener(this, 0));
        ((TextView) binding.white).setOnClickListener(new ClickDispatcher(this, 12));
        ((TextView) binding.sparkling).setOnClickListener(new ActionClickListener(this, 0));

        clickableViews.add((TextView) binding.rose);
        clickableViews.add(binding.dessert);
        clickableViews.add(binding.fortified);
        ((TextView) binding.rose).setOnClickListener(new BandClickListener(this, 5));
        binding.dessert.setOnClickListener(new ClickHandler(this, 3));
        binding.fortified.setOnClickListener(new TasteProfileStyleClickListener(this, 1));

        ((CheckBox) binding.otherTypes).setOnCheckedChangeListener(new TasteProfileCheckedChangeListener(this));
    }

    /**
     * Host hook for the chosen category, obtained in onAttach.
     */
    public interface Callbacks {
        void onStyleSelected(TasteCategory wineCategory);
    }
}
