/*
 * Shows the page named by the web_url extra in a WebView with JavaScript, DOM storage and
 * third-party cookies on, closing at once when no URL is given. http and https links stay in the
 * view; any other scheme goes to an external activity when one can handle it. finish() reports
 * RESULT_OK on request, and onStop restores the app's locale to resources.
 */
package com.soltator.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltator.views.R;
import com.soltator.views.databinding.ActivityWebviewBinding;

import java.util.Locale;
import java.util.Objects;

import locale.LocaleProvider;

public class WebViewActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;

    @Override
    public void finish() {
        // The result is set before super.finish() so the caller receives it; the toolbar's close
        // button goes through this same path.
        if (getIntent().getBooleanExtra("set_result_ok_on_finish", false)) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityWebviewBinding binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        binding.toolbar.setNavigationOnClickListener(view -> finish());

        WebSettings settings = binding.webview.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages loaded from file URLs may not read other file or cross-origin content.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);

        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webview, true);
        binding.webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for each finished page load, including later navigations.
                binding.loading.hide();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Objects.toString(request.getUrl());
                // Returning false lets the WebView load http and https links itself.
                if ("http".equals(request.getUrl().getScheme()) || "https".equals(request.getUrl().getScheme())) {
                    return false;
                }

                // For another scheme, for example tel:, an ACTION_VIEW intent is tried; if nothing
                // resolves nothing happens, and true is returned either way so the WebView never
                // loads it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(request.getUrl());
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                return true;
            }
        });

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("web_url")) {
            binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            binding.webview.loadUrl(getIntent().getExtras().getString("web_url"));
        } else {
            supportFinishAfterTransition();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        Locale locale = LocaleProvider.getInstance().getLocale();

        // always set the right locale after going back
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        // Compares the first configured locale with the provider's; on a mismatch, for example
        // fr-FR against de-DE, it updates the default locale and applies a copied configuration
        // carrying de-DE.
        if (!configuration.getLocales().get(DEFAULT_INT).equals(locale)) {
            Locale.setDefault(locale);
            Configuration config = new Configuration(configuration);
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

}
