package com.soltator.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.analytics.EventTracker;

import com.soltator.fragments.takeover.BandPromoFragment;
import com.soltator.fragments.takeover.DealSubscribeFragment;
import com.soltator.fragments.takeover.SurveyFragment;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.Banner;
import com.soltator.models.TakeoverBanner;

import json.GsonProvider;

import soltator.web.app.R;

/**
 * The takeover banner over the main screen (AppStartJob opens it with the server's banner under
 * "server_banner"): the fragment of the banner's type gets the banner's content as
 * "takeover_banner" and the banner itself; its buttons post the banner back and close this screen.
 */
public class TakeoverActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeover);
        if (savedInstanceState != null) {
            return;
        }
        Banner banner = (Banner) getIntent().getSerializableExtra("server_banner");
        Fragment fragment;
        switch (banner.type) {
            case WINE_PROMO:
                fragment = new WinePromoFragment();
                break;
            case DEAL_SUBSCRIBE:
                fragment = new DealSubscribeFragment();
                break;
            case BAND_PROMO:
                fragment = new BandPromoFragment();
                break;
            default:
                fragment = new SurveyFragment();
                break;
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable("takeover_banner", GsonProvider.gson.fromJson(GsonProvider.gson.toJsonTree(banner.payload), TakeoverBanner.class));
        arguments.putSerializable("server_banner", banner);
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        eventTracker.trackEvent(EventTracker.EventName.TAKEOVER_BANNER_SHOW, "Type", banner.type.toString());
    }
}
