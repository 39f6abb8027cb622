package com.soltator.activities;

import android.os.Bundle;
import android.view.View;

/**
 * Popup explaining the wine page's market price, opened by a tap on a market-sourced price.
 * Tapping the backdrop or the close button closes it with the shared-element transition.
 */
public class ExplainMarketPricePopupActivity extends BaseActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(soltator.web.app.R.layout.explain_market_price_popup);
        View.OnClickListener closeListener = v -> supportFinishAfterTransition();
        findViewById(soltator.web.app.R.id.root).setOnClickListener(closeListener);
        findViewById(soltator.web.app.R.id.close).setOnClickListener(closeListener);
    }
}
