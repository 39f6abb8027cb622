package com.soltator.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.HashMap;

import app.database.DatabaseHelper;
import app.listeners2.MatchFeedbackClickListener;
import soltator.web.app.R;

/**
 * Explains a wine's "match for you" percentage (extras "VINTAGE_ID" and "wine_id") and takes the
 * user's word that the match is right; the feedback button is usable once.
 */
public class ExplainMatchForYouActivity extends BaseActivity {
    public Button feedbackButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView matchText = new TextView(this);
        feedbackButton = new Button(this);
        feedbackButton.setText(R.string.give_feedback);
        root.addView(matchText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(feedbackButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Vintage vintage = DatabaseHelper.getVintageDao2().load(getIntent().getLongExtra("VINTAGE_ID", 0L));
        MatchPercentage matchPercentage = vintage != null ? vintage.getMatchPercentage() : null;
        if (matchPercentage == null) {
            feedbackButton.setEnabled(false);
            return;
        }
        matchText.setText(getString(R.string.match_for_you_percentage, matchPercentage.matchPercentage));
        long wineId = getIntent().getLongExtra("wine_id", vintage.getWine_id() != null ? vintage.getWine_id() : 0L);
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("vintage_id", vintage.getId());
        feedbackButton.setOnClickListener(new MatchFeedbackClickListener(this, wineId, extras, matchPercentage));
    }

    /** The positive feedback is on its way: it is not offered again. */
    public void onFeedbackSent() {
        feedbackButton.setEnabled(false);
        Toast.makeText(this, R.string.thanks_for_your_feedback, Toast.LENGTH_SHORT).show();
    }
}
