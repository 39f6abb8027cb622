package com.soltator.activities;

import app.listeners2.SoltatorFragmentActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.BaseEvent;

public abstract class BaseFragmentActivity extends SoltatorFragmentActivity {
    /**
     * The catch-all BaseEvent handler does nothing; subclasses subscribe to specific event types.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
    }
}
