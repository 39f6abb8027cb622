/*
 * Lets the user pick a reason for reporting a piece of user content, shown as a bottom sheet over
 * a tappable backdrop. onCreate needs both the object type and the object ID extras, records a
 * report analytics event, then fetches the report types from the REST service and fills the list
 * once they arrive. Hiding the sheet, tapping the backdrop or pressing home closes the activity.
 */
package com.soltator.elbevik.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.market2.ReportReasonAdapter;
import app.analytics.EventTracker;
import app.net.interceptors.SessionManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.UGCReportObjectType;
import com.soltator.jsonModels.UGCReportType;
import com.soltator.elbevik.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UGCReportTypeWithBottomSheetBehaviour extends BaseActivity implements ReportReasonAdapter.ReportReasonListener {

    public RecyclerView recyclerView;
    public View progressBar;
    public UGCReportObjectType objectType;
    /**
     * Boxed so that null can mark an ID extra that was never supplied.
     */
    public Long objectId;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ugc_report_type_with_bottom_sheet_behaviour);

        getWindow().setStatusBarColor(ContextCompat.getColor(this.getBaseContext(), android.R.color.transparent));

        if (getIntent().hasExtra("UGC_REPORT_OBJECT_TYPE")) {
            objectType = (UGCReportObjectType) this.getIntent().getSerializableExtra("UGC_REPORT_OBJECT_TYPE");
        }

        if (getIntent().hasExtra("UGC_REPORT_OBJECT_ID")) {
            // The -1 default applies when the key holds no long, and the check below treats -1 the
            // same as a missing extra.
            objectId = getIntent().getLongExtra("UGC_REPORT_OBJECT_ID", -1L);
        }

        // Any missing or invalid extra closes the screen before anything is tracked or fetched.
        if (objectType == null || objectId == null || objectId == -1L) {
            supportFinishAfterTransition();
            return;
        }

        EventTracker.getInstance().trackEvent(EventTracker.EventName.APP_CONTENT_REPORT, "Action", "Report", "Entity", objectType.getEntityNameForTracking(), "ID", objectId);

        progressBar = findViewById(R.id.progress_bar);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // BottomSheetBehavior.from requires the recycler view to be a direct child of a
        // CoordinatorLayout with a bottom sheet behavior set in the layout; otherwise it throws.
        BottomSheetBehavior.from(recyclerView).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            // Finish activity once the sheet is hidden
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    supportFinishAfterTransition();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        // Tapping the area outside the sheet closes the screen the same way as hiding the sheet.
        findViewById(R.id.clickable_container).setOnClickListener(view -> supportFinishAfterTransition());

        // Stays visible until the request below completes, whatever its outcome.
        progressBar.setVisibility(View.VISIBLE);

        // Make sure the REST client exists before using its service
        SessionManager.getInstance();
        SessionManager.getService().getUGCReportTypes().enqueue(new Callback<List<UGCReportType>>() {
            @Override
            public void onResponse(Call<List<UGCReportType>> call, Response<List<UGCReportType>> response) {
                // Hidden first so that every early return below still clears it.
                progressBar.setVisibility(View.GONE);

                // An error response, or a body that is missing or empty, leaves the list empty
                // with no message.
                if (!response.isSuccessful()) {
                    return;
                }

                final List<UGCReportType> ugcReportTypes = response.body();

                if (ugcReportTypes == null || ugcReportTypes.isEmpty()) {
                    return;
                }

                // setup adapter
                final ReportReasonAdapter adapter = new ReportReasonAdapter(UGCReportTypeWithBottomSheetBehaviour.this,
                        ugcReportTypes, UGCReportTypeWithBottomSheetBehaviour.this);

                // The activity serves as both the adapter's context and its ReportReasonListener,
                // which receives the chosen reason.
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<UGCReportType>> call, Throwable t) {
                // A network failure ends like an empty result: the spinner goes away and the sheet
                // stays empty.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen with its exit transition.
        switch (item.getItemId()) {
            case android.R.id.home:
                supportFinishAfterTransition();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
