/*
 * Shows the wine adventure library layout with an up button and the app's action-bar typeface, and
 * reports a fixed source number to its shopping-cart base class.
 */
package com.soltator.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.soltator.views.ViewUtils;

import soltator.web.app.R;

public class WineAdventureLibraryActivity extends BaseShoppingCartIconFragmentActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wine_adventure_library);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar() returns null when the theme has no action bar, hence this check.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public final int getSourceName() {
        return 30;
    }
}
