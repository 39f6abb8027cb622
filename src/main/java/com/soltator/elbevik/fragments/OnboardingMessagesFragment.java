/*
 * Hosts the onboarding pages in a ViewPager2 and acts as their navigator. onCreateView reads the
 * campaign variant, and when the BitmaskUtil check on it fails, it first records whether the cart
 * held items under a preference key; the adapter is then built with the variant. Page selection,
 * skip and the last-page action each log an event whose fields depend on the same check. next
 * either moves one page forward or, on the last page, opens the questionnaire and schedules a
 * delayed action; onSkip stores a hide flag and a time 15 days ahead.
 */
package com.soltator.elbevik.fragments;
import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.media.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.listeners2.DelayedAction;
import adapters.OnboardingMessagesAdapter;
import app.analytics.EventTracker;
import events.OnboardingCartEvent;
import app.campaign2.CartRepository;
import app.campaign.ActivityStateRegistry;
import app.campaign.OnboardingCampaign;

import com.soltator.CoreApplication;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.TasteProfileQuestionnaireActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;
import java.util.Calendar;

import util.BitmaskUtil;

public class OnboardingMessagesFragment extends Fragment implements OnboardingMessageFragment.OnboardingNavigator {

    public static final int defaultVariant = 0;

    public ViewPager2 pager;
    public OnboardingMessagesAdapter adapter;
    /**
     * Set in onCreateView and read by the page callback, onSkip and next, so those depend on
     * onCreateView having run.
     */
    public int variant;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_messages, container, false);
        pager = view.findViewById(R.id.pager);

        variant = OnboardingCampaign.getUspCampaignVariant();
        if (BitmaskUtil.matches(1, variant)) {
            adapter = new OnboardingMessagesAdapter(this, variant);
        } else {
            // The key is checked for presence rather than value, so this step runs until the key
            // exists; when the cart has items the key is set to true and an OnboardingCartEvent is
            // posted, otherwise b_2.n is called with the same key and false.
            if (!CoreApplication.instance.getWineListPreferences().contains("onboarding shopping cart")) {
                ArrayList<CartBackend> cartItems = CartRepository.cartItems;
                int itemCount;
                // The size is read while holding the list's monitor, so other code synchronizing
                // on the same list cannot change it mid-read.
                synchronized (cartItems) {
                    itemCount = cartItems.size();
                }
                if (itemCount > 0) {
                    CoreApplication.instance.getWineListPreferences().edit().putBoolean("onboarding shopping cart", true).apply();
                    EventBus.getDefault().post(new OnboardingCartEvent());
                } else {
                    android.support.v4.media.b_2.n(CoreApplication.instance, "onboarding shopping cart", false);
                }
            }

            // The variant is read again after the cart step, and the adapter is built with that
            // fresh value.
            variant = OnboardingCampaign.getUspCampaignVariant();
            adapter = new OnboardingMessagesAdapter(this, variant);
        }

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Reads the variant field at the time of selection, so it reflects the value last
                // set in onCreateView.
                if (BitmaskUtil.matches(1, variant)) {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ONBOARDING_SHOW, "Type", "Short USP");
                } else {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ONBOARDING_SHOW, "Type", "Extended USP", "Version", f_2.d(variant));
                }
            }
        });
        pager.setAdapter(adapter);

        return view;
    }

    @Override
    public void onSkip() {
        if (BitmaskUtil.matches(1, variant)) {
            EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ONBOARDING_ACTION, "Type", "Short USP", "Action", "Skip");
        } else {
            EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ONBOARDING_ACTION, "Type", "Extended USP", "Version", f_2.d(variant), "Action", "Skip");
        }

        // b_2.n is called with the hide key and true; the hide-until time is the current time plus
        // 15 calendar days, with Calendar.add rolling over month ends, e.g. 15 days after the 20th
        // lands early the following month.
        android.support.v4.media.b_2.n(CoreApplication.instance, "hide onboarding campaign", true);
        SharedPreferences.Editor editor = CoreApplication.instance.getWineListPreferences().edit();
        Calendar future = Calendar.getInstance();
        future.add(Calendar.DAY_OF_MONTH, 15); // A little more than 2 weeks
        editor.putLong("hide onboarding campaign until", future.getTimeInMillis()).apply();
        // The registry is updated only after apply, which makes the new values visible in memory
        // right away.
        ActivityStateRegistry.getInstance().update();
    }

    @Override
    public void next() {
        // Without an adapter there are no pages, so the call does nothing.
        if (pager.getAdapter() == null) {
            return;
        }

        // The last page is index count - 1, e.g. with 3 pages it is index 2; there the CTA event
        // is logged, the questionnaire activity is started, and a DelayedAction is posted to run
        // after 1000 ms.
        if (pager.getAdapter().getItemCount() - 1 == pager.getCurrentItem()) {
            // Last page, open the questionnaire.
            if (BitmaskUtil.matches(1, variant)) {
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ONBOARDING_ACTION, "Type", "Short USP", "Action", "CTA");
            } else {
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ONBOARDING_ACTION, "Type", "Extended USP", "Version", f_2.d(variant), "Action", "CTA");
            }

            Intent intent = new Intent(getActivity(), TasteProfileQuestionnaireActivity.class);
            startActivity(intent);

            pager.postDelayed(new DelayedAction(4), 1000);
        } else {
            // Changing the page triggers onPageSelected, which logs a show event for the new page.
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}
