/*
 * Supplies the showcase pager with four image-and-text presentation slides followed by one account
 * slide chosen by a constructor flag. Each nested slide fragment inflates its layout and checks
 * its required children in order. It throws an exception naming the first missing child, or else
 * attaches click listeners. The constructor also stores the given actions object in a static
 * field.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.soltator.fragments.ContinueAccountBaseSlide;

import java.util.ArrayList;

import app.listeners2.CreateAccountSlideClickListener;
import app.listeners2.CreateFreeAccountClickListener;
import app.listeners2.NextSlideClickListener;

import soltator.web.app.R;

import androidx.viewbinding.ViewBindings;

/**
 * Pager adapter over a fixed list of five fragments built in the constructor; getItem returns them
 * by position.
 */
public final class ProductShowcaseAdapter extends FragmentStatePagerAdapter {

    /**
     * Account slide used when the constructor flag is true. It wires the create-free-account and
     * continue-without-account buttons to their listener classes.
     */
    public static class CreateAccountSlide extends Fragment {

        public static final int DEFAULT_INDEX = 0;

        @Override
        public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                       final Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.productshowcase_create_item,
                    container, false);

            int missingId = R.id.continue_without_account;
            final Button continueWithoutAccount = (Button) ViewBindings.findChildViewById(view, R.id.continue_without_account);
            if (continueWithoutAccount != null) {
                missingId = R.id.create_free_account;
                final Button createFreeAccount = (Button) ViewBindings.findChildViewById(view, R.id.create_free_account);
                if (createFreeAccount != null) {
                    // The image only has to be present; it is checked but not configured here.
                    missingId = com.facebook.R.id.image;
                    if ((ImageView) ViewBindings.findChildViewById(view, com.facebook.R.id.image) != null) {
                        final LinearLayout layout = (LinearLayout) view;
                        createFreeAccount.setOnClickListener(new CreateFreeAccountClickListener());
                        continueWithoutAccount.setOnClickListener(new CreateAccountSlideClickListener());
                        return layout;
                    }
                }
            }
            final String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Presentation slide whose image and text resource ids come from its arguments bundle.
     */
    public static class PresentSlide extends Fragment {
        public static final int INITIAL_INDEX = 0;

        /**
         * Slides must be built here, because onCreateView reads the arguments. A slide made with
         * the bare constructor has null arguments and fails when its view is created.
         */
        public static PresentSlide newInstance(int drawableId, int stringId, int pageNumber) {
            final Bundle args = new Bundle();
            args.putInt("image", drawableId);
            args.putInt("text", stringId);
            args.putInt("page_number", pageNumber);
            final PresentSlide presentSlide = new PresentSlide();
            presentSlide.setArguments(args);
            return presentSlide;
        }

        @Override
        public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                       final Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.productshowcase_view_item, container
                    , false);
            int missingId = R.id.description;
            final TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.description);
            if (textView != null) {
                missingId = com.facebook.R.id.image;
                final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, com.facebook.R.id.image);
                if (imageView != null) {
                    missingId = R.id.next;
                    final TextView nextText = (TextView) ViewBindings.findChildViewById(view, R.id.next);
                    if (nextText != null) {
                        final LinearLayout layout = (LinearLayout) view;
                        // Both stored values are resource ids, resolved by setText and
                        // setImageResource; page_number is stored but not read in this method.
                        textView.setText(getArguments().getInt("text"));
                        imageView.setImageResource(getArguments().getInt("image"));
                        nextText.setOnClickListener(new NextSlideClickListener(0));
                        return layout;
                    }
                }
            }
            final String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

    }

    /**
     * Static, so each new adapter replaces the actions object of any earlier one, and the value
     * stays set after the adapter is gone.
     */
    public static ProductShowcaseAdapter.ShowcaseActions listener;
    /**
     * Capacity 5 matches the five slides the constructor adds on either branch.
     */
    public ArrayList<Fragment> slides = new ArrayList<Fragment>(5);

    public ProductShowcaseAdapter(FragmentManager fragmentManager, boolean createAccountSlide, ShowcaseActions
            giveActions) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page in view reaches
        // the resumed state.
        super(fragmentManager, 1);

        // Add slides
        listener = giveActions;
        slides.add(PresentSlide.newInstance(R.drawable.wine_shelf_ratings, R.string.get_honest_wine_ratings, 1));
        slides.add(PresentSlide.newInstance(R.drawable.wine_shelf_buying_from_phone, R.string.shop_the_worlds_largest,
                2));
        slides.add(PresentSlide.newInstance(R.drawable.wine_shelf_supermarket_scan, R.string.scan_any_bottle, 3));
        slides.add(PresentSlide.newInstance(R.drawable.wine_shelf_list_scan, R.string.scan_a_restaurant_wine_list, 4));

        // True puts CreateAccountSlide at index 4; false puts ContinueAccountBaseSlide there.
        if (createAccountSlide) {
            slides.add(new CreateAccountSlide());
        } else {
            slides.add(new ContinueAccountBaseSlide());
        }
    }

    @Override
    public final Fragment getItem(int id) {
        // Returns the prebuilt instance rather than a new fragment. The pager only asks for
        // positions 0 to getCount() - 1.
        return slides.get(id);
    }

    @Override
    public final int getCount() {
        return slides.size();
    }

    /**
     * Button callbacks implemented by the showcase activity; next advances its pager by one page.
     */
    public interface ShowcaseActions {
        void next();

        void onNoAccountClick();

        void onEmailClick();

        void onFacebookClick();

        void onGoogleClick();

        void onCreateAccountClick();
    }


}
