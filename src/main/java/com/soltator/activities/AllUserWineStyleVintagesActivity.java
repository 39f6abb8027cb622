/*
 * Shows the vintages another user rated in one wine style, fetched from the API. The style id, and
 * optionally a user id, come from the intent extras. If the user has no known alias, is the
 * current user, or the id text is empty, the same extras go to MyWineStyleActivity and this
 * activity finishes. Otherwise, when the network is available, a request is queued whose
 * VintagesLoadCallback receives the user id and an empty list. The action bar shows the style's
 * regional and varietal names.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.DateFormatHelper;
import app.database.DatabaseHelper;
import app.listeners2.VintagesLoadCallback;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONObject;

import soltator.web.app.R;

import network.NetworkUtils;

public class AllUserWineStyleVintagesActivity extends BaseFragmentActivity {
    public RecyclerView recyclerView;
    public WineStyle            wineStyle;
    public String               alias;

    public ProgressBar          progressBar;
    public long                 styleId;
    public String userIdString;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.setContentView(R.layout.all_user_wine_styles_activity);

        this.progressBar = findViewById(R.id.loading);
        this.recyclerView = findViewById(R.id.listViewSelectCountry);

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // Bundle.getLong returns 0 when the key is absent, so styleId is then 0.
            this.styleId = extras.getLong("style_id");
            this.wineStyle = DatabaseHelper.getWineStyleDao2().load(this.styleId);
            // Built from getLong, so a missing "userId" gives the text "0", not an empty string.
            this.userIdString = "" + extras.getLong("userId");

            // The user is looked up only when the key exists; the alias stays null otherwise.
            User user = extras.containsKey("userId") ? DatabaseHelper.getUserDao2().load(extras.getLong("userId")) : null;
            if (user != null) {
                this.alias = user.getAlias();
            }

            // The ids are compared as decimal strings because userIdString holds the text form.
            boolean selectedOwnUser = Long.toString(CoreApplication.getUserId()).equals(userIdString);
            // finish() does not stop this method, so the following block repeats the opposite of
            // this condition. As a result, either the redirect or the API request happens, never
            // both.
            if (TextUtils.isEmpty(this.alias)
                    || (selectedOwnUser)
                    || TextUtils.isEmpty(this.userIdString)) {
                final Intent intent = new Intent(this, MyWineStyleActivity.class);
                intent.putExtras(this.getIntent());
                this.startActivity(intent);
                this.finish();
            }


            if (!TextUtils.isEmpty(this.alias) && !selectedOwnUser && !TextUtils.isEmpty(this.userIdString)) {
                final ArrayList userVintages = new ArrayList();
                // Without a network connection nothing is requested and the list stays empty.
                if (NetworkUtils.isNetworkAvailable()) {
                    apiService.getUserWineStyleVintages(Long.parseLong(this.userIdString), this.styleId).enqueue(new VintagesLoadCallback(this, Long.parseLong(this.userIdString), userVintages));
                }
            }
        }



        // This runs on both paths and when extras are missing; the title and subtitle are set only
        // if the style was found locally.
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            if (this.wineStyle != null) {
                actionBar.setTitle(this.wineStyle.getRegional_name());
                actionBar.setSubtitle(this.wineStyle.getVarietal_name());
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }
    }

    @Override
    public final void handleJsonResponse(JSONObject response, boolean fromCache) {
    }


    /**
     * The slide animation is set right after super.finish() so it replaces the default exit
     * transition.
     */
    @Override
    public final void finish() {
        super.finish();
        // Reads the shared date format; the value itself is not used here.
        SimpleDateFormat dateFormat = DateFormatHelper.dateFormat;
        overridePendingTransition(R.anim.in_from_left_animation,
                R.anim.out_from_right_animation);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
