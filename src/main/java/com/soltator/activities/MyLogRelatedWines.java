/*
 * Lists the signed-in user's wine entries that relate to one vintage, in the way the
 * "arg_vintage_detail_type" extra picks. It loads all of the user's UserVintage rows once, keeps
 * the matching ones in userVintages, and a RecyclerView adapter shows each one as a single line.
 * Tapping a line opens that entry's wine page through VintageDetailsLauncher.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;
import java.util.List;

import app.campaign2.BandSource;
import app.campaign2.VintageDetailsLauncher;
import app.database.DatabaseHelper;

/**
 * The user's wines related to one vintage of the wine page ("arg_vintage_detail_type"): the
 * entries of the same vintage, the wishlisted ones, the other vintages of the wine, or the wines
 * of the same winery. A tap opens the entry's wine page.
 */
public class MyLogRelatedWines extends BaseActivity {

    /**
     * Filled once in onCreate before the adapter is attached; the adapter reads it by position and
     * never changes it.
     */
    public final List<UserVintage> userVintages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        ActivityConstants.VintageDetailType type =
                (ActivityConstants.VintageDetailType) getIntent().getSerializableExtra("arg_vintage_detail_type");
        // A missing id extra becomes 0, which would only match rows whose stored id is 0.
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        long wineId = getIntent().getLongExtra("wine_id", 0L);
        long wineryId = getIntent().getLongExtra("winery_id", 0L);

        // Every entry of the user is loaded and the relation is checked in memory below, so the
        // cost grows with the size of the whole log.
        List<UserVintage> all = DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()))
                .list();
        for (UserVintage userVintage : all) {
            Vintage vintage = userVintage.getLocal_vintage();
            boolean related;
            if (type == ActivityConstants.VintageDetailType.TYPE_LOG_SAME_VINTAGE) {
                // The id getters are checked for null first because comparing them with a
                // primitive long unboxes them and would throw on null.
                related = userVintage.getVintage_id() != null && userVintage.getVintage_id() == vintageId;
            } else if (type == ActivityConstants.VintageDetailType.TYPE_LOG_WISHLISTED) {
                // Same match as above, narrowed to entries that have a wishlist time.
                related = userVintage.getWishlisted_at() != null
                        && userVintage.getVintage_id() != null && userVintage.getVintage_id() == vintageId;
            } else if (type == ActivityConstants.VintageDetailType.TYPE_LOG_WINERY) {
                // Matching by winery walks entry to vintage to wine, and each link can be missing;
                // an entry with no local vintage or wine is left out.
                related = vintage != null && vintage.getLocal_wine() != null
                        && vintage.getLocal_wine().getWinery_id() != null && vintage.getLocal_wine().getWinery_id() == wineryId;
            } else {
                // Every other type, including a missing extra, matches on the wine id, so this
                // also keeps entries of the vintage that was passed in.
                related = vintage != null && vintage.getWine_id() != null && vintage.getWine_id() == wineId;
            }
            if (related) {
                userVintages.add(userVintage);
            }
        }
        list.setAdapter(new RelatedWinesAdapter());
    }

    /** One line per entry: the wine's name and the vintage year. */
    public final class RelatedWinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UserVintage userVintage = userVintages.get(position);
            Vintage vintage = userVintage.getLocal_vintage();
            // The name and year come from the entry's local vintage and its wine, and either may
            // be null.
            String name = vintage != null && vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() : null;
            String year = vintage != null ? vintage.getYear() : null;
            ((TextView) holder.itemView.findViewById(android.R.id.text1))
                    .setText(TextUtils.isEmpty(year) ? name : name + " " + year);
            holder.itemView.setOnClickListener(v -> {
                // Each tap builds a fresh launcher for the tapped entry and tags the source as
                // MYLOG.
                VintageDetailsLauncher launcher = new VintageDetailsLauncher(MyLogRelatedWines.this);
                launcher.setUserVintage(userVintage);
                launcher.fromScreen = BandSource.MYLOG;
                launcher.launch();
            });
        }

        @Override
        public int getItemCount() {
            return userVintages.size();
        }
    }
}
