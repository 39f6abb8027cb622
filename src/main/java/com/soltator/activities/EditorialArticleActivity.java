package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.viewModels.EditorialArticleViewModel;
import com.soltator.views.databinding.ActivityEditorialArticleBinding;

import java.util.concurrent.atomic.AtomicBoolean;

import app.observers.LiveDataDispatcher;
import app.ui.EditorialArticleHost;
import editorial.ArticleBuckets;

/**
 * An editorial article: a header image over the article's sections (text, wines, top lists,
 * explore bands, banners, slideshows). Opened with the campaign under "merchandizing campaign",
 * or with the article's web address as the intent's data ("/[market/language/]articles/{id}").
 * The view model loads it; an article that cannot be shown closes the screen.
 */
public class EditorialArticleActivity extends BaseActivity {
    public static int DEFAULT_CODE;
    public static int DEFAULT_FLAG;
    public static int STATIC_MARKER;

    public ActivityEditorialArticleBinding binding;
    public ActionBar actionBar;
    public EditorialArticleViewModel viewModel;
    public MerchandizingCampaign currentCampaign;
    public ArticleBuckets.Buckets content = new ArticleBuckets.Buckets();
    public EditorialArticleHost articleHost;
    public LinearLayoutManager layoutManager;
    /** Analytics of the reading depth are sent once each. */
    public final AtomicBoolean scrolledOnePage = new AtomicBoolean(false);
    public final AtomicBoolean reachedBottom = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Uri data = getIntent().getData();
        // The view model reads the article's path from its saved state, filled from the extras.
        if (data != null && data.getPath() != null) {
            getIntent().putExtra("arg_uri_path", data.getPath());
        }
        super.onCreate(savedInstanceState);
        binding = ActivityEditorialArticleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        viewModel = new ViewModelProvider(this).get(EditorialArticleViewModel.class);
        // Case 12 builds the article from the campaign; o_2 case 10 shows the loading state.
        viewModel.campaignLiveData.observe(this, new LiveDataDispatcher(this, 12));
        viewModel.loadState.observe(this, new o_2(this, 10));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
