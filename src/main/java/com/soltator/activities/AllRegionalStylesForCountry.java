/*
 * Shows the current user's wine-style entries whose style belongs to the country passed in the
 * "countryCode" extra, read straight from the local database. The entries are joined to their wine
 * styles, filtered by country and listed with the most-rated styles first. The screen title is
 * that country's name in the app's locale. Without extras the activity closes at once. Leaving the
 * screen, whether by back or by the up arrow, plays a slide-out-to-the-right transition.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.ViewFlipper;

import app.campaign2.DateFormatHelper;
import app.database.DatabaseHelper;
import app.listeners2.StyleItemClickListener;
import app.ui.UserWineStyleAdapter;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

import locale.LocaleProvider;

import soltator.web.app.R;

public class AllRegionalStylesForCountry extends BaseFragmentActivity {
    public ViewFlipper            viewFlipper;
    public ListView               countryListView;
    public String                 countryCode;
    public long                   userId;

    /**
     * Does nothing: this screen uses only local data and no network response.
     */
    @Override
    public final void handleJsonResponse(JSONObject response, boolean fromCache) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);



        this.setContentView(R.layout.select_country);

        // Get user id.
        this.userId = CoreApplication.getUserId();


        // Every view lookup and the query depend on the extras, so without any extras the activity
        // closes instead of showing an empty list.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {

            this.countryCode = extras.getString("countryCode");
            this.viewFlipper = findViewById(R.id.viewFlipper);
            this.countryListView = findViewById(R.id.listViewSelectCountry);
            this.countryListView.setDividerHeight(0);

            // The query keeps only rows for the current user and sorts them by ratings count,
            // highest first. The join to WineStyle on Style_id then drops every row whose style's
            // country differs from countryCode.
            QueryBuilder<UserWineStyle> queryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
            queryBuilder.where(UserWineStyleDao.Properties.User_id.eq(userId));
            queryBuilder.orderDesc(UserWineStyleDao.Properties.Ratings_count);
            queryBuilder.join(UserWineStyleDao.Properties.Style_id, WineStyle.class).where(WineStyleDao.Properties.Country.eq(this.countryCode));

            List<UserWineStyle> countryWineStylesList = queryBuilder.list();
            // A Locale with an empty language and the country code is used only to look up the
            // country's display name. For example, "FR" is shown as France, in the language of the
            // app's LocaleProvider locale.
            getSupportActionBar().setTitle(new Locale("", this.countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale()));
            UserWineStyleAdapter adapter = new UserWineStyleAdapter(this.getApplicationContext(), countryWineStylesList);

            this.countryListView.setAdapter(adapter);
            // The flipper switches to its second child only after the adapter has been set.
            this.viewFlipper.setDisplayedChild(1);


            this.countryListView.setOnItemClickListener(new StyleItemClickListener(this));
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        } else {
            this.supportFinishAfterTransition();
        }

    }

    /**
     * The custom animation is applied right after super.finish() so that it replaces the default
     * exit transition.
     */
    @Override
    public final void finish() {
        super.finish();
        // Reads the shared date format; the value itself is not used here.
        SimpleDateFormat dateFormat = DateFormatHelper.dateFormat;
        overridePendingTransition(R.anim.in_from_left_animation,
                R.anim.out_from_right_animation);
    }

    /**
     * The up arrow goes through finish() so it plays the same exit transition as back.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
