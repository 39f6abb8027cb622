/*
 * Shows the users who liked one activity in a list, loading them from the REST API in pages of 100
 * and appending each page to the adapter's backing list. The loader flag gates loadLikes so that
 * only one request runs at a time. Both callbacks reset the flag, and a page shorter than 100
 * re-acquires it, which stops any further loading.
 */
package app.listeners2;

import analytics.Analytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import app.campaign2.OneShotFlag;
import app.ui.FollowerListAdapter;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseFragmentActivity;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONObject;

import soltator.web.app.R;

public class LikesListActivity extends BaseFragmentActivity {

    /**
     * loadLikes sends a request only when tryAcquire succeeds on this flag.
     */
    public final OneShotFlag loader = new OneShotFlag();

    public ArrayList<LikeBasic> likes;
    public ListView listView;
    /**
     * Offset sent with the next request. It grows by 100 after each non-empty page, giving 0, 100,
     * 200 and so on.
     */
    public int offset;
    public FollowerListAdapter adapter;

    public long activityId;
    public SoltatorGoRestInterface api;

    @Override
    public final void handleJsonResponse(JSONObject json, boolean success) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.getInstance().trackScreen("Android - Comment");
        setContentView(R.layout.likes_list_layout);
        listView = (ListView) findViewById(R.id.likes_listView);

        Uri data = getIntent().getData();

        if (data != null) {
            // For a deep link the id comes from the query string. A missing or non-numeric
            // activity_id makes parseLong throw NumberFormatException.
            activityId = Long.parseLong(data.getQueryParameter("activity_id"));
        } else {
            // Without a data URI the id is read from the extras, and it defaults to 0 when absent.
            activityId = getIntent().getLongExtra("activity_id", 0);
        }
        offset = 0;
        likes = new ArrayList<LikeBasic>();
        // The adapter wraps this same list, so appending to likes and then calling
        // notifyDataSetChanged shows the new rows.
        adapter = new FollowerListAdapter(this, likes, CoreApplication.getUserId());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new LikesScrollListener(this));
        loadLikes();
        listView.setOnItemClickListener(new LikeItemClickListener(this));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
    }

    public final void loadLikes() {
        if (loader.tryAcquire()) {

            api.getActivityLikes(activityId, offset, 100).enqueue(new Callback<LikeBasic[]>() {
                @Override
                public void onResponse(Call<LikeBasic[]> call, Response<LikeBasic[]> response) {
                    // The flag is reset first so that the short-page check below can take it again
                    // and keep it.
                    loader.reset();

                    // An unsuccessful response leaves the flag reset, so a later loadLikes call
                    // can retry the same offset.
                    if (response.isSuccessful()) {
                        LikeBasic[] array = response.body();
                        if (array != null) {
                            int count = array.length;
                            if (count > 0) {
                                if (likes != null) {
                                    likes.addAll(new ArrayList<LikeBasic>(Arrays.asList(array)));
                                }
                                adapter.notifyDataSetChanged();
                                // The offset moves on only when the page held items, so an empty
                                // page leaves it in place.
                                offset += 100;
                            }
                            // A short page means there is nothing more to load
                            if (count < 100) {
                                // Suppose a page returns 40 items. The offset becomes 100, this
                                // acquire holds the flag, and nothing resets it, so every later
                                // loadLikes call does nothing. An empty page, where 0 < 100, has
                                // the same effect.
                                loader.tryAcquire();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<LikeBasic[]> call, Throwable throwable) {
                    // A failure reopens the flag but does not change the offset.
                    loader.reset();
                }
            });
        }
    }


    @Override
    public final void finish() {
        super.finish();
        // This slide animation plays when the screen closes, whether it was finished through the
        // home button or directly.
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
