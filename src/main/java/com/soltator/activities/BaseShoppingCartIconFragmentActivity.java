package com.soltator.activities;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.elbevik.activities.ShoppingCartActivity;

import queries.QueryHelper;
import app.analytics.EventTracker;
import app.campaign2.BadgeHelper;
import app.campaign2.CartRepository;
import app.campaign2.CountryNames;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import events.CartUpdateEvent;

import soltator.web.app.R;

/**
 * This is just a convenience class that makes it easier to add the shopping cart icon to an Activity.
 * When creating a new activity you just have to subclass from this one.
 */
public abstract class BaseShoppingCartIconFragmentActivity extends BaseFragmentActivity {
    /**
     * The action view of the shopping cart menu item; null until the menu with the cart item has been created.
     * This object should ONLY be accessed in the UI thread.
     */
    public View cartIconView;

    /**
     * Source value sent with the cart tap event.
     */
    public abstract int getSourceName();

    @Override
    public void handleJsonResponse(JSONObject responseJSON, boolean success) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The cart item is inflated only when CountryNames.isAvailable() is true or the cart holds
        // items.
        if (CountryNames.isAvailable() || CartRepository.getItemCount() > 0) {

            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.shopping_cart, menu);

            cartIconView = menu.findItem(R.id.action_menu_shopping_cart).getActionView();
            cartIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    analyticsTracker.trackEvent(EventTracker.EventName.APP_NAVBAR_SHOPPING_CART, "Source", getSourceName());

                    // Take the user to the ShoppingCartActivity
                    Intent intent = new Intent(getBaseContext(), ShoppingCartActivity.class);
                    // With CLEAR_TOP, an existing cart activity in the task is brought forward and
                    // the activities above it are closed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    BaseShoppingCartIconFragmentActivity.this.startActivity(intent);
                }
            });
            if (cartIconView != null) {
                BadgeHelper.setBadgeCount(CartRepository.getItemCount(), cartIconView, false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartUpdateEvent event) {

        if (cartIconView != null) {
            // The badge updates are animated here. The app bar is expanded when the layout has
            // one.
            BadgeHelper.setBadgeCount(event.count, cartIconView, true);

            AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBar);
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (cartIconView != null) {
            // Resume refreshes the badge without animation, since the cart count may have changed
            // while this activity was paused.
            BadgeHelper.setBadgeCount(CartRepository.getItemCount(), cartIconView, false);
        }
    }
}
