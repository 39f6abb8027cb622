/*
 * Subclasses the base vintage details screen and overrides its main-thread VintageDetailsEvent
 * subscriber with an empty body, so such events are ignored.
 */
package com.soltator.activities;

import events.VintageDetailsEvent;
import ui.BaseVintageDetailsActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VintageDetailsActivity extends BaseVintageDetailsActivity {

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VintageDetailsEvent result) {
    }
}
