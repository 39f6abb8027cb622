/*
 * Shows one feed activity with its likes and comments, and lets the user post, mention, copy,
 * delete and report. onCreate finds the activity id from a deep link or the extras. A review id
 * reopens this screen with the review's activity id. The activity comes from the local database,
 * or is fetched and saved first, and setupFeed then builds activityItem, the itemGroup adapter,
 * the likes request and the 512-character text watcher. Scrolling to the bottom pages more
 * comments using offset and pageSize, gated by loadMoreFlag and isLoading. Between onStart and
 * onStop, EventBus events refresh the shown story's row or close the screen when that story is
 * deleted.
 */
package com.soltator.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;

import app.net.interceptors.SessionManager;

import binders.BaseDataBinder;
import binders.BaseController;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.UGCReportObjectType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.WebContent;
import com.soltator.elbevik.activities.UGCReportTypeWithBottomSheetBehaviour;
import com.soltator.profile.UserProfileActivity;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import common.ActivityCommentsCallback;
import common.ActivityLikesCallback;

import app.database.DatabaseHelper;

import errors.ErrorParser;

import events.ReviewRequestEvent;
import events.StoryDeletedEvent;
import events.StoryEvent;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.feed.ActivityFeedAdapter;
import app.feed.CommentFeedAdapter;
import app.feed.StoryAdapter;

import app.campaign2.ActivityFeedHelper;
import app.campaign2.DialogHelper;
import app.campaign2.MentionAutocomplete;
import app.campaign2.MentionHelper;
import app.campaign2.OneShotFlag;
import app.campaign2.RemoteConfigManager2;
import app.campaign2.FeatureFlag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import json.GsonProvider;

import network.NetworkUtils;

import org.greenrobot.eventbus.ThreadMode;

import account.DeviceIdProvider;
import reviews.ReviewRepository;

import app.ui.ActivityItemGroup;

import soltator.web.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentFeedActivity extends BaseShoppingCartIconFragmentActivity implements PicassoHelper.BlurCallback,
        CommentFeedAdapter.CommentActionListener, MentionHelper.TextWatcherToggle {
    /**
     * Set to 0 by the static initializer below and never reassigned.
     */
    public static final int defaultPosition;
    /**
     * Adapter built by setupFeed. It is null until then, which is why deleteComment, onEvent and
     * initMentionAutocomplete check it before use.
     */
    public ActivityItemGroup itemGroup;
    /**
     * Built in setupFeed from the local Activity row. While it is null, isCurrentObject, canReport
     * and the report menu action all treat the screen as not yet loaded.
     */
    public ActivityItem activityItem;
    /**
     * Comes from the "activity_id" extra, where -1 means absent and closes the screen. It keys the
     * local Activity lookup and every likes, comments and delete request.
     */
    public long activityId;
    public final EventTracker tracker = EventTracker.getInstance();
    public ContentLoadingProgressBar progressBar;
    public EditText commentInput;
    public TextView registerButton;
    public View postCommentButton;
    public View mentionButton;
    public RecyclerView feedList;
    public CommentBasic selectedComment;
    public MentionAutocomplete mentionAutocomplete;
    /**
     * Created in setupFeed before initMentionAutocomplete attaches it. setTextWatcherEnabled
     * detaches and reattaches this same instance, so programmatic edits skip the length cap and
     * mention handling.
     */
    public TextWatcher textWatcher;
    /**
     * Paging gate. onScrolled queues a comments page only when its flag reads true and tryAcquire
     * succeeds, so concurrent scroll callbacks cannot both start a request.
     */
    public OneShotFlag loadMoreFlag = new OneShotFlag();
    /**
     * Page size and starting offset sent with each getActivityComments request. With these values,
     * the first page asks for 50 comments starting at offset 0.
     */
    public int pageSize = 50;
    public boolean isLoading = false;
    public int offset = 0;

    static {
        defaultPosition = 0;
    }

    /**
     * Shows a snackbar only when the response has an error body. It uses the parsed server message
     * when parsing yields one and falls back to the generic oops string otherwise. A response
     * without an error body shows nothing.
     */
    public static void showResponseError(CommentFeedActivity activity, Response response) {
        if (response.errorBody() != null) {
            ErrorResponse errorResponse = ErrorParser.parse(response);
            DialogHelper.showSnackbar(activity,
                    errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage()
                    : activity.getString(R.string.oops_error));
        }
    }

    /**
     * Fallback exit used when a review or user lookup cannot lead to a screen to show. It opens
     * MainActivity and then closes this screen with its transition.
     */
    public static void returnToMain(CommentFeedActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.supportFinishAfterTransition();
    }

    /**
     * Creates the autocomplete at most once; the null check also keeps the watcher from being
     * added a second time on repeat calls. Mention candidates come from the footer adapter, or are
     * null while there is no item group.
     */
    public static void initMentionAutocomplete(CommentFeedActivity activity) {
        if (activity.mentionAutocomplete == null) {
            EditText input;
            ActivityItemGroup group;
            MentionAutocomplete autocomplete = new MentionAutocomplete(activity, activity.findViewById(R.id.top_shadow),
                    input = activity.commentInput, activity,
                    (group = activity.itemGroup) != null ? group.footerPresenter.mentionCandidates : null, null);
            activity.mentionAutocomplete = autocomplete;
            // Enabled right away, and the text watcher attached next drives its search on each
            // edit.
            autocomplete.enabled = true;
            input.addTextChangedListener(activity.textWatcher);
        }
    }

    /**
     * Offline, only a snackbar is shown and no request is made. A failed call or a non-success
     * response changes nothing locally. On success, the local comment count and the on-screen list
     * are both updated.
     */
    public final void deleteComment(CommentBasic comment) {
        if (NetworkUtils.isOnline()) {
            android.support.v4.media.c_2.e().deleteActivityComment(activityId, comment.id).enqueue(new Callback<Void>() {
                @Override
                public final void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        Activity activity = DatabaseHelper.getActivityDao2().load(CommentFeedActivity.this.activityId);
                        if (activity != null) {
                            ActivityStatistics activityStatistics = activity.getActivityStatistics();
                            if (activityStatistics != null) {
                                // The count is clamped so it cannot go negative. For example, 3
                                // becomes 2, and 0 stays 0 if the local count was already stale.
                                activityStatistics.setComments_count(Math.max(activityStatistics.getComments_count() - 1,
                                        0));
                                // Persists the decremented statistics row so other screens that
                                // read it see the new count.
                                activityStatistics.update();
                            }
                        }
                        ActivityItemGroup group = CommentFeedActivity.this.itemGroup;
                        if (group != null) {
                            CommentFeedAdapter adapter = group.footerPresenter;
                            int count = adapter.getItemCount();
                            // Removes only the first row whose id matches, then returns, so at
                            // most one row is removed per delete.
                            for (int i = 0; i < count; i++) {
                                if (((CommentBasic) adapter.comments.get(i)).id == comment.id) {
                                    adapter.comments.remove(i);
                                    adapter.notifyBinderItemRemoved(i);
                                    return;
                                }
                            }
                        }
                    }
                }

                @Override
                public final void onFailure(Call<Void> call, Throwable throwable) {}
            });
        } else {
            DialogHelper.showSnackbarResId(this, R.string.not_online_message);
        }
    }

    /**
     * True only for story activities whose object_id equals the given id; a null id gives false.
     * Also false while activityItem is not yet set.
     */
    public final boolean isCurrentObject(Long objectId) {
        return activityItem != null && ActivityObjectType.story.equals(activityItem.object_type) && objectId != null
                && objectId.equals(activityItem.object_id);
    }

    /**
     * Needs a local Activity row with a non-null object type and id; without one the screen
     * closes. The action bar title is the subject user's alias, and the optional "subtitle" extra
     * becomes its subtitle. Fields are copied into a fresh ActivityItem, along with its statistics
     * and user context loaded by the same id.
     */
    public final void setupFeed() {
        Activity activity = DatabaseHelper.getActivityDao2().load(activityId);
        if (activity != null && activity.getObject_type() != null && activity.getId() != null) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setHomeButtonEnabled(true);
                User user = DatabaseHelper.getUserDao2().load(activity.getSubject_id());
                if (user != null) {
                    supportActionBar.setTitle(user.getAlias());
                }
                String stringExtra = getIntent().getStringExtra("subtitle");
                if (!TextUtils.isEmpty(stringExtra)) {
                    supportActionBar.setSubtitle(stringExtra);
                }
                ViewUtils.setActionBarTypeface(this);
            }
            (this.activityItem = new ActivityItem()).id = activity.getId();
            this.activityItem.object_type = activity.getObject_type();
            this.activityItem.subject_id = activity.getSubject_id();
            this.activityItem.object_id = activity.getObject_id();
            this.activityItem.occurred_at = activity.getCreated_at();
            this.activityItem.statistics = DatabaseHelper.getActivityStatisticsDao().load(this.activityItem.id);
            this.activityItem.user_context = DatabaseHelper.getUserContextDao().load(this.activityItem.id);
            this.activityItem.verb = activity.getVerb();
            // Only web content carries its object as stored JSON, so only that type is parsed into
            // a WebContent object.
            if (activity.getObject_type() == ActivityObjectType.web_content) {
                this.activityItem.setObject(GsonProvider.gson.fromJson(activity.getObject_json(), WebContent.class));
            }
            // The options menu may have been built while activityItem was still null and canReport
            // returned false. Invalidating it reruns onCreateOptionsMenu so the report item can
            // now appear.
            if (canReport()) {
                supportInvalidateOptionsMenu();
            }
            boolean booleanExtra = getIntent().getBooleanExtra("From notifications", false);
            // The "From notifications" extra is passed on to the group, defaulting to false when
            // absent.
            ActivityItemGroup group = itemGroup = new ActivityItemGroup(this, this.activityItem,
                    new app.dispatch.CallbackDispatcher(this, 11), this, booleanExtra);
            feedList.setAdapter(group);
            ActivityItemGroup currentGroup = itemGroup;
            ActivityItem item = this.activityItem;
            ActivityFeedAdapter binder = currentGroup.contentPresenter;
            if (binder != null) {
                // Adds under the binder's lock, the same lock onEvent holds when reading a
                // binder's items. The activity becomes item 0 of the content binder, hence the
                // change notice at position 0.
                synchronized (binder) {
                    binder.items.add(item);
                }
                currentGroup.contentPresenter.notifyBinderItemChanged(0);
            }
            // Requests the first 100 likers, starting at offset 0. ActivityLikesCallback handles
            // the result.
            android.support.v4.media.c_2.e().getActivityLikes(activityId, 0, 100).enqueue(new ActivityLikesCallback(this));
            textWatcher = new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                    // Caps comments at 512 characters. For example, pasting text that makes 600
                    // characters keeps the first 512. The delete re-enters this method, but then
                    // the length is 512 and nothing more is cut.
                    if (editable.length() > 512) {
                        editable.delete(512, editable.length());
                    }
                    CommentFeedActivity activity = CommentFeedActivity.this;
                    MentionAutocomplete autocomplete = activity.mentionAutocomplete;
                    if (autocomplete != null) {
                        autocomplete.search(activity);
                    }
                    MentionHelper.getInstance().getClass();
                    MentionHelper.cleanMentions(editable);
                    MentionHelper.getInstance().handleText(CommentFeedActivity.this, editable);
                }

                @Override
                public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

                @Override
                public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
            };
            // Runs only after textWatcher exists, so the listener attached there is this watcher.
            initMentionAutocomplete(this);
            return;
        }
        // No usable local row is found, so the screen closes.
        supportFinishAfterTransition();
    }

    public final void copyToClipboard(String text) {
        // Empty or null text does nothing. The confirmation snackbar shows only when the clipboard
        // service is available.
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Comment label", text));
                DialogHelper.showSnackbarResId(this, R.string.text_copied);
            }
        }
    }

    public final void deleteCommentWithTracking(CommentBasic commentBasic) {
        // The delete is tracked as a content-report event before the request is made. Tracking
        // therefore happens even when deleteComment then finds the device offline.
        AnalyticsTracker.track(EventTracker.EventName.APP_CONTENT_REPORT, "Action", "Delete", "Entity",
                UGCReportObjectType.COMMENT.getEntityNameForTracking(), "ID", commentBasic.id);
        deleteComment(commentBasic);
    }

    /**
     * Replaces the whole input with a mention token built from the comment author's id and alias.
     * Authors without an alias are ignored. The watcher is detached around setText so the edit is
     * not treated as typing. Afterwards the cursor moves to the end, mentions are applied, the
     * watcher is reattached, and the keyboard opens.
     */
    public final void mentionUser(CommentBasic commentBasic) {
        if (commentBasic != null) {
            User user = commentBasic.user;
            if (user != null && !TextUtils.isEmpty(user.getAlias())) {
                setTextWatcherEnabled(false);
                this.commentInput.setText(android.support.v4.media.e_2.h("@[1|").append(commentBasic.user.getId())
                        .append("|").append(commentBasic.user.getAlias()).append("] ").toString());
                EditText editText = this.commentInput;
                editText.setSelection(editText.getText().length());
                MentionHelper.getInstance().applyMentions(this.commentInput);
                setTextWatcherEnabled(true);
                this.commentInput.requestFocus();
                app.campaign2.DateFormatHelper.showKeyboard(this.commentInput.getContext());
            }
        }
    }

    /**
     * Reporting requires all three conditions: remote config "ugc_reporting" equals 1, the item is
     * a story or a user vintage, and its subject is not the signed-in user. Before setupFeed runs,
     * the result is false.
     */
    public final boolean canReport() {
        RemoteConfigManager2 config = RemoteConfigManager2.getInstance();
        FeatureFlag worthTastingAgain = FeatureFlag.worth_tasting_again;
        if (config.getLong("ugc_reporting") == 1L) {
            ActivityItemBase item = this.activityItem;
            if (item != null && (ActivityObjectType.story.equals(item.object_type)
                    || ActivityObjectType.user_vintage.equals(this.activityItem.object_type))
                    && this.activityItem.subject_id != CoreApplication.getUserId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setTextWatcherEnabled(boolean enabled) {
        if (enabled) {
            commentInput.addTextChangedListener(textWatcher);
        } else {
            commentInput.removeTextChangedListener(textWatcher);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Resolve a review or activity id from a deep link.
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            // The URI string is searched, but the patterns must match the whole path. A path like
            // "/en/reviews/123" matches the first pattern and gives review_id 123. A path like
            // "/reviews/123" only matches the fallback pattern.
            if (data.toString().contains("reviews")) {
                Matcher matcher = Pattern.compile("\\/(.*)\\/reviews\\/(\\d+)").matcher(data.getPath());
                if (matcher.matches()) {
                    if (matcher.groupCount() == 2) {
                        intent.putExtra("review_id", Long.parseLong(matcher.group(2)));
                    }
                } else {
                    Matcher matcher2 = Pattern.compile("\\/reviews\\/(\\d+)").matcher(data.getPath());
                    if (matcher2.matches() && matcher2.groupCount() == 1) {
                        intent.putExtra("review_id", Long.parseLong(matcher2.group(1)));
                    }
                }
            } else if (data.toString().contains("activities")) {
                // A path such as "/activities/77" gives activity_id 77. Any extra path segment
                // makes the match fail, and then no id is added.
                Matcher matcher3 = Pattern.compile("\\/activities\\/(\\d+)").matcher(data.getPath());
                if (matcher3.matches() && matcher3.groupCount() == 1) {
                    intent.putExtra("activity_id", Long.parseLong(matcher3.group(1)));
                }
            }
        }
        setContentView(R.layout.activity_comment_feed);
        this.commentInput = (EditText) findViewById(R.id.edit_comment);
        this.registerButton = (TextView) findViewById(R.id.register);
        this.postCommentButton = findViewById(R.id.post_comment);
        this.mentionButton = findViewById(R.id.user_mention);
        this.progressBar = (ContentLoadingProgressBar) findViewById(com.facebook.R.id.progress_bar);
        (this.feedList = (RecyclerView) findViewById(R.id.feed)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == 0) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int unused = CommentFeedActivity.defaultPosition;
                }
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int childCount = linearLayoutManager.getChildCount();
                int itemCount = linearLayoutManager.getItemCount();
                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // A page is loaded only when all of these hold: the flag is set, no load is
                // running, the last visible row reaches the end, a first row is visible, and the
                // layout's item count is at least the adapter's. For example, 10 rows shown from
                // position 40 out of 50 gives 50 >= 50, so a page is loaded.
                if (!CommentFeedActivity.this.loadMoreFlag.flag.get() || CommentFeedActivity.this.isLoading || childCount + findFirstVisibleItemPosition < itemCount || findFirstVisibleItemPosition < 0 || itemCount < CommentFeedActivity.this.itemGroup.getItemCount()) {
                    return;
                }
                if (!CommentFeedActivity.this.loadMoreFlag.tryAcquire()) {
                    int unused = CommentFeedActivity.defaultPosition;
                } else {
                    CommentFeedActivity activity = CommentFeedActivity.this;
                    SessionManager.getInstance().getClass();
                    // The comments page starts at the current offset. ActivityCommentsCallback
                    // receives the result.
                    SessionManager.getRestService().getActivityComments(activity.activityId, activity.offset,
                            activity.pageSize).enqueue(new ActivityCommentsCallback(activity));
                }
            }
        });
        // Set to 1 when the activity's object id has no local UserVintage row. The check runs for
        // every activity type, so any activity without such a row is fetched from the server.
        int vintageMissing = 0;
        if (!DeviceIdProvider.isUserRegistered()) {
            // Unregistered users get a register button instead of the comment input.
            this.commentInput.setVisibility(View.GONE);
            this.registerButton.setVisibility(View.VISIBLE);
            this.registerButton.setOnClickListener(new com.facebook.d_2(this, 9));
        }
        this.postCommentButton.setOnClickListener(new com.google.android.material.textfield.c_2(this, 9));
        this.mentionButton.setOnClickListener(new com.stripe.android.paymentsheet.ui.d_2(this, 9));
        AnalyticsTracker.track(EventTracker.EventName.HOME_BUTTON_LIKES_AND_COMMENTS);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A review id takes precedence over an activity id. If the local review knows its
            // activity, this screen is relaunched with that activity id and finishes. Otherwise
            // the review is fetched, and the early return below skips the activity_id path.
            if (extras.containsKey("review_id")) {
                long reviewId = extras.getLong("review_id");
                QueryBuilder query = DatabaseHelper.getReviewDao2().queryBuilder();
                WhereCondition condition = ReviewDao.Properties.Id.eq(reviewId);
                WhereCondition[] conditions = new WhereCondition[0];
                query.where(condition, conditions);
                Review review = (Review) query.unique();
                if (review != null && review.getActivityId() != null) {
                    long longValue = review.getActivityId();
                    Intent intent3 = new Intent(getBaseContext(), CommentFeedActivity.class);
                    intent3.putExtra("activity_id", longValue);
                    startActivity(intent3);
                    finish();
                    return;
                }
                // Visibility 0 is View.VISIBLE.
                this.progressBar.setVisibility(0);
                this.progressBar.show();
                SessionManager.getInstance().getClass();
                SessionManager.getRestService().getReview(reviewId).enqueue(new Callback<ReviewBackend>() {
                    @Override
                    public final void onFailure(Call<ReviewBackend> call, Throwable throwable) {
                        // A network failure closes the screen without a message.
                        CommentFeedActivity.this.supportFinishAfterTransition();
                    }

                    @Override
                    public final void onResponse(Call<ReviewBackend> call, Response<ReviewBackend> response) {
                        if (response.isSuccessful()) {
                            ReviewBackend reviewBackend = response.body();
                            // Only a review that includes its activity can be reopened by activity
                            // id. It is saved first so the relaunched screen finds the activity
                            // locally.
                            if (reviewBackend.activity != null) {
                                ReviewRepository.saveReview(reviewBackend, reviewBackend.user.getId(), null, false);
                                CommentFeedActivity activity = CommentFeedActivity.this;
                                long id = reviewBackend.activity.id;
                                int unused = CommentFeedActivity.defaultPosition;
                                Intent intent4 = new Intent(activity.getBaseContext(), CommentFeedActivity.class);
                                intent4.putExtra("activity_id", id);
                                activity.startActivity(intent4);
                                activity.finish();
                                return;
                            }
                        }
                        // An unsuccessful response, or a review without an activity, goes back to
                        // the main screen.
                        CommentFeedActivity.returnToMain(CommentFeedActivity.this);
                    }
                });
                return;
            }
            // -1 is the missing-id sentinel, so the screen closes.
            if ((this.activityId = extras.getLong("activity_id", -1L)) == -1L) {
                supportFinishAfterTransition();
                return;
            }
            Activity activity = DatabaseHelper.getActivityDao2().load(this.activityId);
            if (activity != null) {
                QueryBuilder query = DatabaseHelper.getUserVintageDao2().queryBuilder();
                WhereCondition condition = UserVintageDao.Properties.Id.eq(activity.getObject_id());
                WhereCondition[] conditions = new WhereCondition[0];
                query.where(condition, conditions);
                vintageMissing = (UserVintage) query.unique() != null ? 0 : 1;
            }
            // Goes straight to setupFeed only when the local row, its type and a matching
            // UserVintage all exist. Anything else fetches the activity detail first.
            if (activity != null && activity.getObject_type() != null && vintageMissing == 0) {
                setupFeed();
            } else {
                this.progressBar.show();
                SessionManager.getInstance().getClass();
                SessionManager.getRestService().getActivityDetail(this.activityId).enqueue(new Callback<ActivityItem>() {
                    @Override
                    public final void onFailure(Call<ActivityItem> call, Throwable throwable) {
                        CommentFeedActivity.this.progressBar.hide();
                        CommentFeedActivity.this.supportFinishAfterTransition();
                    }

                    @Override
                    public final void onResponse(Call<ActivityItem> call, Response<ActivityItem> response) {
                        CommentFeedActivity.this.progressBar.hide();
                        if (response.isSuccessful()) {
                            // Saving must come before setupFeed, because setupFeed reads the
                            // activity back from the database and closes the screen if the row is
                            // absent.
                            ActivityFeedHelper.saveActivityItem(response.body(), null);
                            CommentFeedActivity.this.setupFeed();
                            return;
                        }
                        // A 403 response with an "arg_user_id" extra looks up that user. If the
                        // saved user's visibility is authorized, their profile opens. A failed
                        // lookup or any other visibility returns to the main screen.
                        if (response.code() == 403 && extras.containsKey("arg_user_id")) {
                            long userId = extras.getLong("arg_user_id");
                            CommentFeedActivity.this.progressBar.post(new androidx.compose.ui.platform.p_2(CommentFeedActivity.this, 12));
                            SessionManager.getInstance().getClass();
                            SessionManager.getRestService().getUserInfo(userId, true, true).enqueue(new Callback<UserBackend>() {
                                @Override
                                public final void onFailure(Call<UserBackend> userCall, Throwable throwable) {
                                    CommentFeedActivity.returnToMain(CommentFeedActivity.this);
                                }

                                @Override
                                public final void onResponse(Call<UserBackend> userCall, Response<UserBackend> userResponse) {
                                    CommentFeedActivity.this.progressBar.hide();
                                    if (userResponse.isSuccessful()) {
                                        User user = DeviceIdProvider.saveUser(userResponse.body());
                                        if (UserVisibility.authorized.equals(user.getVisibility())) {
                                            Intent intent4 = new Intent(CommentFeedActivity.this, UserProfileActivity.class);
                                            intent4.putExtra("arg_user_id", userId);
                                            CommentFeedActivity.this.startActivity(intent4);
                                            CommentFeedActivity.this.supportFinishAfterTransition();
                                            return;
                                        }
                                    }
                                    CommentFeedActivity.returnToMain(CommentFeedActivity.this);
                                }
                            });
                            return;
                        }
                        // Any other error response closes the screen.
                        CommentFeedActivity.this.supportFinishAfterTransition();
                    }
                });
            }
            return;
        }
        // Without extras there is no id to show, so the screen closes.
        supportFinishAfterTransition();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The report item is added only when canReport holds; setupFeed invalidates the menu so
        // this check runs again after loading.
        if (canReport()) {
            getMenuInflater().inflate(R.menu.report_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sticky, so an event posted before registration in onStart is still delivered. For each id
     * that is the shown story, this finds the first StoryAdapter in the group and refreshes the
     * first row with that object id. Only reading the list reference is done under the adapter's
     * lock.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StoryEvent storyEvent) {
        List<Long> ids = storyEvent.ids;
        if (ids != null) {
            for (Long id : ids) {
                if (isCurrentObject(id)) {
                    BaseController adapter = this.itemGroup;
                    if (adapter != null) {
                        ArrayList binders = adapter.adapters;
                        StoryAdapter storyAdapter = null;
                        for (BaseDataBinder binder : (ArrayList<BaseDataBinder>) binders) {
                            if (binder instanceof StoryAdapter) {
                                storyAdapter = (StoryAdapter) binder;
                                break;
                            }
                        }
                        if (storyAdapter != null) {
                            ArrayList items;
                            synchronized (storyAdapter) {
                                items = storyAdapter.items;
                            }
                            Iterator iterator = items.iterator();
                            while (iterator.hasNext()) {
                                ActivityItemBase next = (ActivityItem) iterator.next();
                                if (id.equals(next.object_id)) {
                                    storyAdapter.notifyBinderItemChanged(items.indexOf(next));
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReviewRequestEvent reviewRequestEvent) {
        // A review error shows its message and clears the cached user context. The likes are
        // reloaded in every case, error or not.
        com.soltator.restmanager.jsonModels.Error error = reviewRequestEvent.error;
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            DialogHelper.showSnackbar(this, reviewRequestEvent.error.message);
            if (this.activityItem != null) {
                this.activityItem.user_context = null;
            }
        }
        android.support.v4.media.c_2.e().getActivityLikes(this.activityId, 0, 100).enqueue(new ActivityLikesCallback(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Home finishes with the close transition. The report item builds an intent by object
        // type: stories report the activity id, and user vintages report the local review id. The
        // report screen opens whichever branch applies.
        if (itemId != android.R.id.home) {
            if (itemId == R.id.action_menu_report && this.activityItem != null) {
                Intent intent = new Intent(this, UGCReportTypeWithBottomSheetBehaviour.class);
                if (ActivityObjectType.story.equals(this.activityItem.object_type)) {
                    intent.putExtra("UGC_REPORT_OBJECT_TYPE", UGCReportObjectType.STORY);
                    intent.putExtra("UGC_REPORT_OBJECT_ID", this.activityItem.id);
                } else if (ActivityObjectType.user_vintage.equals(this.activityItem.object_type)) {
                    UserVintage userVintage = null;
                    try {
                        QueryBuilder query = DatabaseHelper.getUserVintageDao2().queryBuilder();
                        WhereCondition condition = UserVintageDao.Properties.Id.eq(this.activityItem.object_id);
                        WhereCondition[] conditions = new WhereCondition[0];
                        query.where(condition, conditions);
                        // A query exception is swallowed and leaves userVintage null. In that case
                        // the intent carries no report type or id.
                        userVintage = (UserVintage) query.unique();
                    } catch (Exception e) {
                    }
                    if (userVintage != null) {
                        intent.putExtra("UGC_REPORT_OBJECT_TYPE", UGCReportObjectType.REVIEW);
                        Review local_review = userVintage.getLocal_review();
                        if (local_review != null && local_review.getId() != null) {
                            intent.putExtra("UGC_REPORT_OBJECT_ID", local_review.getId().longValue());
                        }
                    }
                }
                startActivity(intent);
            }
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        ActivityFeedHelper.applyCloseTransition(this);
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration is checked first to avoid registering twice. Pairing it with unregistering
        // in onStop limits event delivery to when the screen is visible.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StoryDeletedEvent storyDeletedEvent) {
        List<Long> ids = storyDeletedEvent.ids;
        if (ids != null) {
            for (Long id : ids) {
                if (isCurrentObject(id)) {
                    supportFinishAfterTransition();
                }
            }
        }
    }

    @Override
    public final int getSourceName() {
        return 12;
    }

    @Override
    public final void onFeedUpdated() {
    }
}
