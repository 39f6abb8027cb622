/*
 * A preference row that holds a score chosen as a tick index on a custom range bar. The tick count
 * and end labels come from the static score data in NetPromoterScoreJob when that data has
 * answers; otherwise the bar has 11 ticks. For the start position, a score already held by the
 * server wins, then a locally persisted one, then a centred default. Each index change on the bar
 * is stored in selectedScore, persisted as an int and used to fade the end labels. Clicking the
 * row does nothing, so the bar is the only input.
 */
package com.soltator.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.jobs.NetPromoterScoreJob;

import com.soltator.jsonModels.NetPromoterScore;
import com.soltator.views.NetPromoterRangeBar;

import soltator.web.app.R;

public class NetPromoterPreference extends Preference {
    public TextView titleView, startValueView, endValueView;
    public NetPromoterRangeBar rangeBar;
    /**
     * -1 means no score has been chosen; any other value is a tick index.
     */
    public int selectedScore = -1;

    public NetPromoterPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NetPromoterPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NetPromoterPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetPromoterPreference(Context context) {
        super(context);
    }

    @Override
    public final void onClick() {
    }

    @Override
    public final void onSetInitialValue(boolean persist, Object defaultValue) {
        // The stored int is read only when persisting, falling back to the current selectedScore,
        // which is -1 at first; defaultValue is not used.
        if(persist) {
            selectedScore = getPersistedInt(selectedScore);
        }
    }

    /**
     * Fades the start label at index 0 and the end label at the last tick index. Only the last
     * branch restores alpha, so at either end the opposite label keeps its previous alpha.
     */
    public final void updateEndLabels(int position) {
        if(position == 0) {
            startValueView.animate().alpha(0.0f);
        } else if(position == ((NetPromoterScoreJob.promoterScore != null && NetPromoterScoreJob.promoterScore.answers != null) ? NetPromoterScoreJob.promoterScore.answers.size() - 1 : 10)) {
            endValueView.animate().alpha(0.0f);
        } else {
            startValueView.animate().alpha(1.0f);
            endValueView.animate().alpha(1.0f);
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        titleView = (TextView)holder.findViewById(android.R.id.title);
        startValueView = (TextView)holder.findViewById(R.id.start_value);
        endValueView = (TextView)holder.findViewById(R.id.end_value);
        rangeBar = (NetPromoterRangeBar)holder.findViewById(R.id.rangebar);

        rangeBar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        NetPromoterScore promoterScore = NetPromoterScoreJob.promoterScore;
        if(promoterScore != null && promoterScore.answers != null) {
            // One tick per answer, with the first and last answers as the end labels; the list
            // must be non-empty, or get(0) throws.
            rangeBar.setTickCount(promoterScore.answers.size());
            startValueView.setText(NetPromoterScoreJob.promoterScore.answers.get(0));
            endValueView.setText(NetPromoterScoreJob.promoterScore.answers.get(NetPromoterScoreJob.promoterScore.answers.size() - 1));

            // A previous server score takes priority over any local selection. It is copied into
            // selectedScore and persisted right away.
            if(promoterScore.last_score != null && promoterScore.last_score.score != null) {
                rangeBar.setFirstThumb(false);
                rangeBar.setThumbIndices(promoterScore.last_score.score);
                updateEndLabels(promoterScore.last_score.score);
                selectedScore = promoterScore.last_score.score;
                persistInt(selectedScore);
            } else {
                // With nothing selected, the thumb starts at size / 2; for example, 11 answers put
                // it at index 5.
                if(selectedScore == -1) {
                    rangeBar.setFirstThumb(true);
                    rangeBar.setThumbIndices(NetPromoterScoreJob.promoterScore.answers.size() / 2);
                } else {
                    // A stored score of 5 gets the same first-thumb flag as the default position;
                    // for any other stored score, setFirstThumb is not called here.
                    if(selectedScore == 5) {
                        rangeBar.setFirstThumb(true);
                    }
                    rangeBar.setThumbIndices(selectedScore);
                }
            }

            if(promoterScore.question != null) {
                titleView.setText(promoterScore.question);
            }
        } else {
            // Without answers the bar has 11 ticks, indices 0 to 10, with 5 as the default
            // position.
            rangeBar.setTickCount(11);

            if(selectedScore == -1) {
                rangeBar.setFirstThumb(true);
                rangeBar.setThumbIndices(5);
            } else {
                Log.w("NetPromoterPreference", String.valueOf(selectedScore));
                rangeBar.setFirstThumb(false);
                rangeBar.setThumbIndices(selectedScore);
            }
        }

        // A new listener is set on every bind and writes each change through to selectedScore and
        // storage.
        rangeBar.setOnRangeBarChangeListener(new NetPromoterRangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(NetPromoterRangeBar rangeBar, int index) {
                selectedScore = index;
                persistInt(selectedScore);
                updateEndLabels(index);
            }
        });
    }
}
