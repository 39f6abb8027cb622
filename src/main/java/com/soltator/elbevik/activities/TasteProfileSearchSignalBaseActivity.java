package com.soltator.elbevik.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.analytics.EventTracker;
import app.checkout3.DispatchClickListener;
import app.checkout3.DispatchingClickListener;
import app.database.DatabaseHelper;
import app.market.GrapePageClickListener;
import app.market.StylePageClickListener;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.elbevik.R;
import com.soltator.jsonModels.SignalType;

import search.SearchType;

/**
 * Like / dislike screen for one item picked in the taste profile search. The item's kind and id
 * come in the launching intent; the subclass queues the signal and hands the choice back.
 */
public abstract class TasteProfileSearchSignalBaseActivity extends BaseActivity {
    public SearchType searchType;
    public long signalTargetId = -1;
    /** The judged item's name, tracked as its "Name"; null when the item is not stored locally. */
    public String trackedName;
    public SignalType.Name likeSignal;
    public SignalType.Name dislikeSignal;

    public abstract String getSourceName();

    public abstract String getSignalCategory();

    public abstract EventTracker.EventName getShowEventName();

    public abstract EventTracker.EventName getActionEventName();

    public abstract void onLike();

    public abstract void onDislike();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_profile_search_signal);
        searchType = (SearchType) getIntent().getSerializableExtra("taste profile search type");
        signalTargetId = getIntent().getLongExtra("taste profile search type id", -1);
        if (searchType != null) {
            trackedName = findName(searchType, signalTargetId);
            switch (searchType) {
                case WINE_STYLE:
                    likeSignal = SignalType.Name.UWP_REGIONAL_STYLE_POS;
                    dislikeSignal = SignalType.Name.UWP_REGIONAL_STYLE_NEG;
                    break;
                case REGION:
                    likeSignal = SignalType.Name.UWP_WINE_REGION_POS;
                    dislikeSignal = SignalType.Name.UWP_WINE_REGION_NEG;
                    break;
                case GRAPE:
                    likeSignal = SignalType.Name.UWP_GRAPE_TYPE_POS;
                    dislikeSignal = SignalType.Name.UWP_GRAPE_TYPE_NEG;
                    break;
            }
        }
        TextView nameView = findViewById(R.id.name);
        nameView.setText(trackedName);
        // A grape or a style opens its page; regions have no page listener.
        if (searchType == SearchType.GRAPE) {
            nameView.setOnClickListener(new GrapePageClickListener(this, signalTargetId, "Grape page"));
        } else if (searchType == SearchType.WINE_STYLE) {
            nameView.setOnClickListener(new StylePageClickListener(this, signalTargetId, "Style page"));
        }
        findViewById(R.id.like).setOnClickListener(new DispatchClickListener(this, 17));
        findViewById(R.id.dislike).setOnClickListener(v -> onDislike());
        findViewById(R.id.done).setOnClickListener(new DispatchingClickListener(this, 23));
        EventTracker.getInstance().trackEvent(getShowEventName(), "Type", getSourceName() + ", signal",
                "Category", searchType != null ? searchType.trackingName : null);
    }

    /** The name of the style, region or grape with this id from the local tables the search lists. */
    public static String findName(SearchType type, long id) {
        switch (type) {
            case GRAPE: {
                Grape grape = DatabaseHelper.getGrapeDao().load(id);
                return grape != null ? grape.getName() : null;
            }
            case REGION: {
                Region region = DatabaseHelper.getRegionDao().load(id);
                return region != null ? region.getName() : null;
            }
            default: {
                WineStyle style = DatabaseHelper.getWineStyleDao().load(id);
                return style != null ? style.getName() : null;
            }
        }
    }

    /** The like button. */
    public final void submitSelection() {
        onLike();
    }

    /** Closes without a signal; the search screen redraws its rows. */
    public final void onDoneClick() {
        setResult(RESULT_CANCELED);
        supportFinishAfterTransition();
    }

    public String getSignalSource() {
        return getSourceName();
    }

    /** Tracks a search signal given from this screen (an item page opened from it). */
    public final void sendSearchSignal(String source, String signal) {
        EventTracker.getInstance().trackEvent(getActionEventName(), "Type", source, "Category", getSignalCategory(),
                "Signal", signal);
    }
}
