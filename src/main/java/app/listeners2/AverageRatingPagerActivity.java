/*
 * Shows a two-page pager for one vintage. Page 0 is an AverageRatingFragment given the vintage's
 * statistics and a global ranking percent. Page 1 is a RatingsBreakDownFragment given the vintage
 * id and an optional local user-vintage id. onCreate loads the vintage from the local database and
 * finishes if it finds none. The adapter's constructor then reads the activity's vintage,
 * statistics and localUserVintageId, so all three must be set before it is built. When the
 * statistics are below threshold, the vintage is fetched from the server, stored, and the
 * breakdown page reloaded; ReviewsChangedEvent triggers the same reload while the activity is
 * started.
 */
package app.listeners2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.campaign2.VintageImageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.database.DatabaseHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.ReviewsChangedEvent;
import androidx.core.content.ContextCompat;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.viewpagerindicator.CirclePageIndicator;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.ratingexplainer.AverageRatingFragment;
import com.soltator.ratingexplainer.RatingsBreakDownFragment;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.MyAverageViewPager;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

public class AverageRatingPagerActivity extends BaseActivity {

    /**
     * Not assigned in this class. It must be set before onCreate reaches the below-threshold
     * request, which dereferences it.
     */
    public SoltatorGoRestInterface goRestInterface;

    public Vintage vintage;

    /**
     * Null when the intent has no LOCAL_USER_VINTAGE_ID extra; in that case the breakdown fragment
     * gets no such argument.
     */
    public Long localUserVintageId;

    /**
     * Derived from vintage in onCreate. It feeds the first page's arguments and decides whether
     * the server request is made.
     */
    public Statistics statistics;

    public RatingPagerAdapter pagerAdapter;

    /**
     * Both fragments are created once in the constructor, and getItem returns those same
     * instances, so reloadVintage can update the live breakdown fragment directly.
     */
    public final class RatingPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public final AverageRatingFragment averageRatingFragment;

        public final RatingsBreakDownFragment ratingsBreakDownFragment;

        @Override
        public final int getCount() {
            // Fixed at two pages; getItem returns the breakdown fragment for every position other
            // than 0.
            return 2;
        }

        public RatingPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            Statistics g = AverageRatingPagerActivity.this.statistics;
            // Without a ranking, percent stays 0. With a ranking whose rank exceeds total, or
            // whose total is not positive, f stays -1 and percent becomes -100.
            int i = 0;
            float f = -1.0f;
            if (AverageRatingPagerActivity.this.vintage.getVintageRanking() != null) {
                RankingItem global = AverageRatingPagerActivity.this.vintage.getVintageRanking().getGlobal();
                if (global.rank <= global.total && global.total > 0) {
                    // Example: rank 250 of 1000 rounds to 25, so f is 0.25 and percent is 25. Rank
                    // 3 of 1000 gives 0.3, which rounds to 0, so f is pinned to 0.01. Results
                    // rounding to 99 or more are pinned to 0.99.
                    float round = (float) Math.round((((float) global.rank) / ((float) global.total)) * 100.0f);
                    if (round <= 1.0f) {
                        f = 0.01f;
                    } else if (round >= 99.0f) {
                        f = 0.99f;
                    } else {
                        f = ((float) global.rank) / ((float) global.total);
                    }
                }
                i = (int) (f * 100.0f);
            }
            AverageRatingFragment averageRatingFragment = new AverageRatingFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("statistics", g);
            bundle.putInt("percent", i);
            averageRatingFragment.setArguments(bundle);
            this.averageRatingFragment = averageRatingFragment;
            Long id = AverageRatingPagerActivity.this.vintage.getId();
            Long l = AverageRatingPagerActivity.this.localUserVintageId;
            RatingsBreakDownFragment ratingsBreakDownFragment = new RatingsBreakDownFragment();
            Bundle bundle2 = new Bundle();
            // Unboxed, so the vintage loaded in onCreate must have a non-null id.
            bundle2.putLong("VINTAGE_ID", id.longValue());
            if (l != null) {
                bundle2.putLong("LOCAL_USER_VINTAGE_ID", l.longValue());
            }
            ratingsBreakDownFragment.setArguments(bundle2);
            this.ratingsBreakDownFragment = ratingsBreakDownFragment;
        }

        @Override
        public final Fragment getItem(int i) {
            if (i == 0) {
                return this.averageRatingFragment;
            }
            return this.ratingsBreakDownFragment;
        }

        /**
         * l is unboxed and must not be null. The vintage is reread from the local database, handed
         * to the breakdown fragment, and its views are refreshed; notifyDataSetChanged then makes
         * the pager re-query its pages.
         */
        public final void reloadVintage(Long l) {
            long longValue = l.longValue();
            this.ratingsBreakDownFragment.vintage = DatabaseHelper.getVintageDao2().load(longValue);
            this.ratingsBreakDownFragment.refreshViews();
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_average_rating);
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("VINTAGE_ID")) {
                long j = getIntent().getExtras().getLong("VINTAGE_ID");
                // The id is attached to crash reports before the load, so a crash during loading
                // still carries it.
                FirebaseCrashlytics.getInstance().setCustomKey("vintageId", j);
                this.vintage = DatabaseHelper.getVintageDao2().load(Long.valueOf(j));
            }
            if (getIntent().getExtras().containsKey("LOCAL_USER_VINTAGE_ID")) {
                this.localUserVintageId = Long.valueOf(getIntent().getExtras().getLong("LOCAL_USER_VINTAGE_ID"));
                FirebaseCrashlytics.getInstance().setCustomKey("localUserVintageId", this.localUserVintageId);
            }
        }
        // A missing VINTAGE_ID extra and an id with no local row both end here, before statistics
        // or the adapter are created.
        if (this.vintage == null) {
            Log.w("AverageRatingActivity", "No valid vintage found");
            supportFinishAfterTransition();
            return;
        }
        // Must run before the adapter is built, because its constructor puts these statistics into
        // the first page's arguments.
        this.statistics = VintageImageUtils.getStatistics(this.vintage);
        this.pagerAdapter = new RatingPagerAdapter(getSupportFragmentManager());
        MyAverageViewPager myAverageViewPager = (MyAverageViewPager) findViewById(R.id.viewPager);
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        circlePageIndicator.setFillColor(ContextCompat.getColor(this, R.color.smoke_light));
        myAverageViewPager.setAdapter(this.pagerAdapter);
        circlePageIndicator.setViewPager(myAverageViewPager);
        View view = (ImageView) findViewById(R.id.close);
        if (view != null) {
            view.setOnClickListener(new com.facebook.d_2(this, 6));
        }
        // Only a BELOW_THRESHOLD status triggers a server fetch, keyed by wine id and year; every
        // other status uses local data only.
        if (StatisticsStatus.BELOW_THRESHOLD.equals(this.statistics.status)) {
            this.goRestInterface.getVintage(this.vintage.getWine_id(), this.vintage.getYear()).enqueue(new Callback<VintageBackend>() {
                @Override
                public final void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
                    // Responses that arrive once the activity is finishing are dropped.
                    // Unsuccessful responses and failures are ignored, leaving the local data on
                    // screen.
                    if (!AverageRatingPagerActivity.this.isFinishing()) {
                        if (response.isSuccessful()) {
                            VintageBackend vintageBackend = response.body();
                            // The vintage is stored before reloadVintage runs, because
                            // reloadVintage reads from the local database.
                            VintageImageUtils.storeVintage(vintageBackend, false);
                            AverageRatingPagerActivity.this.pagerAdapter.reloadVintage(vintageBackend.getId());
                        }
                    }
                }

                @Override
                public final void onFailure(Call<VintageBackend> call, Throwable th) {
                }
            });
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Events are delivered only between onStart and onStop; review changes made while the
        // activity is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReviewsChangedEvent reviewsChangedEvent) {
        // The breakdown page and the activity's own vintage are both reloaded for the event's
        // vintage id, so later reads see the same row.
        this.pagerAdapter.reloadVintage(reviewsChangedEvent.vintageId);
        this.vintage = DatabaseHelper.getVintageDao2().load(reviewsChangedEvent.vintageId);
    }
}
