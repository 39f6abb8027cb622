/*
 * Subscribes to CartUpdateEvent on the main thread but overrides the inherited handler with an
 * empty body, so cart updates do nothing here.
 */
package com.soltator.elbevik;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.CartUpdateEvent;
import app.elbevik.HiltShoppingCartFragment;

public class ShoppingCartFragment extends HiltShoppingCartFragment
{
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartUpdateEvent e)
    {
        // no-op
    }
}
