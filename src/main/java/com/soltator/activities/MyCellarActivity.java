package com.soltator.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.AddCellarRecordWorker;

import java.util.Date;
import java.util.List;

import app.database.DatabaseHelper;
import network.NetworkUtils;
import soltator.web.app.R;

/**
 * The user's cellar for one wine: how many bottles are in it, a bottle added or drunk at a time,
 * and the cellar's history. Opened with the "LOCAL_USER_VINTAGE_ID" of the user's wine or, when
 * there is none, the "VINTAGE_ID". Returns RESULT_OK when the count changed.
 */
public class MyCellarActivity extends BaseActivity {
    public UserVintage userVintage;
    public TextView cellarCount;
    public LinearLayout history;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cellar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.my_cellar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        long localId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L);
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        if (localId != 0L) {
            userVintage = DatabaseHelper.getUserVintageDao().load(localId);
        }
        if (userVintage == null && vintageId != 0L) {
            userVintage = loadOrCreate(vintageId);
        }
        // Without a wine there is no cellar to show.
        if (userVintage == null || userVintage.getVintage_id() == null) {
            finish();
            return;
        }
        Vintage vintage = userVintage.getLocal_vintage();
        TextView wineName = findViewById(R.id.wine_name);
        if (vintage != null && vintage.getLocal_wine() != null) {
            wineName.setText(vintage.getLocal_wine().getName() + (vintage.getYear() != null ? " " + vintage.getYear() : ""));
        }
        cellarCount = findViewById(R.id.cellar_count);
        history = findViewById(R.id.cellar_history);
        findViewById(R.id.add_bottle).setOnClickListener(v -> changeCount(CellarHistoryType.add));
        findViewById(R.id.remove_bottle).setOnClickListener(v -> changeCount(CellarHistoryType.consume));
        showCellar();
    }

    /** The user's wine of this vintage, stored first when the user has none yet. */
    public static UserVintage loadOrCreate(long vintageId) {
        List<UserVintage> list = DatabaseHelper.getUserVintageDao().queryBuilder()
            .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                UserVintageDao.Properties.Vintage_id.eq(vintageId))
            .limit(1).list();
        if (!list.isEmpty()) {
            return list.get(0);
        }
        Vintage vintage = DatabaseHelper.getVintageDao().load(vintageId);
        if (vintage == null) {
            return null;
        }
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(CoreApplication.getUserId());
        userVintage.setVintage_id(vintageId);
        userVintage.setCreated_at(new Date());
        userVintage.setLocal_label_id(NetworkUtils.getOrCreateLabel(vintage).getLocal_id());
        DatabaseHelper.getUserVintageDao().insertOrReplace(userVintage);
        return userVintage;
    }

    /** One bottle added or drunk: stored with its history record and sent to the server. */
    public void changeCount(CellarHistoryType type) {
        int count = userVintage.getCellar_count();
        if (CellarHistoryType.consume.equals(type) && count <= 0) {
            return;
        }
        userVintage.setCellar_count(CellarHistoryType.add.equals(type) ? count + 1 : count - 1);
        userVintage.update();
        UserCellar cellar = new UserCellar();
        cellar.setLocal_cellar_id(userVintage.getVintage_id());
        cellar.setType(type);
        cellar.setCreated_at(new Date());
        cellar.setCount(1);
        DatabaseHelper.getUserCellarDao().insert(cellar);
        AddCellarRecordWorker.addRecord(cellar, userVintage, false);
        setResult(Activity.RESULT_OK);
        showCellar();
    }

    public void showCellar() {
        cellarCount.setText(String.valueOf(userVintage.getCellar_count()));
        history.removeAllViews();
        List<UserCellar> records = DatabaseHelper.getUserCellarDao().queryBuilder()
            .where(UserCellarDao.Properties.Local_cellar_id.eq(userVintage.getVintage_id()))
            .orderDesc(UserCellarDao.Properties.Created_at)
            .list();
        for (UserCellar record : records) {
            TextView row = new TextView(this);
            String date = record.getCreated_at() != null ? DateFormat.getDateFormat(this).format(record.getCreated_at()) : "";
            row.setText(getString(CellarHistoryType.consume.equals(record.getType()) ? R.string.my_cellar_consumed : R.string.my_cellar_added,
                record.getCount(), date));
            history.addView(row);
        }
        history.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
