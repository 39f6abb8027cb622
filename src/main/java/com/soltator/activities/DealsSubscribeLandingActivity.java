/*
 * Shows a landing page where the user subscribes to deals by e-mail, with the field, subscribe
 * button and confirmation view all wired up by a MarketBandSubscribeHandler. Both exits, the back
 * press and the toolbar's close icon, open MainActivity on tab 1 and then finish this screen.
 */
package com.soltator.activities;
import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.soltator.views.ViewUtils;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import app.campaign2.MarketBandSubscribeHandler;
import app.listeners.CallbackDispatcher;

import soltator.web.app.R;

public class DealsSubscribeLandingActivity extends BaseActivity
{
    public static final int DEFAULT_TAB = 0;
    /**
     * Built in onCreate with its source label, the done text and a CallbackDispatcher made with
     * code 15; the band is logged as shown before the views are handed to it.
     */
    public MarketBandSubscribeHandler offerLandingHelper;

    public final void openMainWithDealsTab(){
        Intent intent = new Intent(this, MainActivity.class);
        // Tab index 1 goes in the show_tab extra, and supportFinishAfterTransition then closes
        // this screen so it is not left under MainActivity.
        intent.putExtra("show_tab", 1);
        startActivity(intent);
        supportFinishAfterTransition();
    }

    @Override
    public final void onBackPressed()
    {
        openMainWithDealsTab();
    }

    @Override public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals_subscribe_landing);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.smoke_247));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ViewUtils.setActionBarTypeface(this, toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The up button shows a close icon, but its press is handled in onOptionsItemSelected
            // by the same exit as back.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
            ViewUtils.setActionBarTypeface(this, toolbar);
        }

        CustomTextInputFieldWithError editText = (CustomTextInputFieldWithError) findViewById(R.id.user_email);
        View confirmationView = findViewById(R.id.confirmation);
        Button subscribeButton = (Button) findViewById(R.id.subscribe_button);
        offerLandingHelper = new MarketBandSubscribeHandler("Offer-landing-page",
                getString(R.string.done), new CallbackDispatcher(this, 15),
                this);
        offerLandingHelper.logBandShown(0);
        offerLandingHelper.setupField(confirmationView, subscribeButton, editText);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()){
            case android.R.id.home:
                openMainWithDealsTab();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
