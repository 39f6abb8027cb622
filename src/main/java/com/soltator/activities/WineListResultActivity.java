package com.soltator.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.views.ExpandablePanel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.listeners2.WineListItemClickListener;

import soltator.web.app.R;

/**
 * Result of a scanned wine list: the list's photo, the matched wines, and a panel for the
 * selected match (its title and note). The arrows step to the previous or next match that has a
 * vintage; the action button opens the selected one. Extras: "matches" (the scan's matches),
 * "high_res_image" (the photo file) and "demo" (set when opened as the scanner's demonstration).
 */
public class WineListResultActivity extends BaseActivity {
    /** Count of delayed panel openings; read when one ends. */
    public static int counter;

    public List<MenuScanMatch<Vintage>> matches = new ArrayList<>();
    public MenuScanMatch<Vintage> selectedMatch;
    public int selectedPosition = -1;
    public ResultsList resultsList;
    public ExpandablePanel reviewPanel;
    public EditText titleView;
    public EditText noteView;
    public View previousArrow;
    public View nextArrow;
    public View actionButton;

    /**
     * The list of matches; it scrolls a chosen match to the middle of the screen.
     */
    public static class ResultsList extends ListView {
        public ResultsList(Context context) {
            super(context);
        }

        public ResultsList(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void centerSelectedItemOnScreen(Object match) {
            for (int i = 0; i < getCount(); i++) {
                if (getItemAtPosition(i) == match) {
                    setSelectionFromTop(i, getHeight() / 2);
                    return;
                }
            }
        }
    }

    /** Clicks of the arrows and the action button; owner is the screen. */
    public static final class Clicker implements View.OnClickListener {
        public final WineListResultActivity owner;

        public Clicker(WineListResultActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            if (view == owner.previousArrow) {
                owner.selectNeighbour(-1);
            } else if (view == owner.nextArrow) {
                owner.selectNeighbour(1);
            } else if (view == owner.actionButton && owner.selectedMatch != null && owner.selectedMatch.getVintage() != null) {
                owner.showVintage(owner.selectedMatch.getVintage().getId(), "WineListResultActivity");
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wine_list_result);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        resultsList = findViewById(R.id.results_list);
        reviewPanel = findViewById(R.id.review_panel);
        titleView = findViewById(R.id.title);
        noteView = findViewById(R.id.note);
        previousArrow = findViewById(R.id.previous_arrow);
        nextArrow = findViewById(R.id.next_arrow);
        actionButton = findViewById(R.id.action_button);
        Clicker clicker = new Clicker(this);
        previousArrow.setOnClickListener(clicker);
        nextArrow.setOnClickListener(clicker);
        actionButton.setOnClickListener(clicker);

        File image = (File) getIntent().getSerializableExtra("high_res_image");
        if (image != null && image.exists()) {
            Picasso.get().load(image).fit().centerInside().into((ImageView) findViewById(R.id.wine_list_image));
        }
        Object extra = getIntent().getSerializableExtra("matches");
        if (extra instanceof List) {
            matches = (List<MenuScanMatch<Vintage>>) extra;
        }
        List<String> names = new ArrayList<>();
        for (MenuScanMatch<Vintage> match : matches) {
            Vintage vintage = match.getVintage();
            names.add(vintage != null ? vintage.getName() : getString(R.string.no_match_found));
        }
        resultsList.setAdapter(new ArrayAdapter<MenuScanMatch<Vintage>>(this, android.R.layout.simple_list_item_1, android.R.id.text1, matches) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((android.widget.TextView) row.findViewById(android.R.id.text1)).setText(names.get(position));
                return row;
            }
        });
        resultsList.setOnItemClickListener(new WineListItemClickListener(this));
        showPreviousArrow(false);
        showNextArrow(false);
    }

    /** Selects the nearest match before (-1) or after (1) the current one that has a vintage. */
    public void selectNeighbour(int step) {
        for (int i = selectedPosition + step; i >= 0 && i < matches.size(); i += step) {
            if (matches.get(i).getVintage() != null) {
                resultsList.performItemClick(resultsList.getChildAt(i - resultsList.getFirstVisiblePosition()), i, i);
                resultsList.centerSelectedItemOnScreen(matches.get(i));
                return;
            }
        }
    }

    public void showPreviousArrow(boolean show) {
        previousArrow.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showNextArrow(boolean show) {
        nextArrow.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitleEnabled(boolean enabled) {
        titleView.setEnabled(enabled);
    }

    public void setNoteEnabled(boolean enabled) {
        noteView.setEnabled(enabled);
    }

    /**
     * Shows the vintage's match: its title fills the panel, which opens shortly after if that
     * match is still the selected one.
     */
    public void showVintage(long vintageId, String source) {
        for (int i = 0; i < matches.size(); i++) {
            Vintage vintage = matches.get(i).getVintage();
            if (vintage != null && vintage.getId() == vintageId) {
                selectedPosition = i;
                selectedMatch = matches.get(i);
                titleView.setText(vintage.getName());
                break;
            }
        }
        counter++;
        reviewPanel.postDelayed(new DelayedExpandRunnable(this, vintageId), 300L);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
