/*
 * Supplies the highlights section, whose nested list is a HighlightsAdapter built from the
 * highlights list when the row is first created; AdapterSection never adds a show-more footer for
 * this class.
 */
package app.reviews;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.campaign2.ValueForMoneyHelper;

import binders.BaseController;

import soltator.web.app.R;

public final class HighlightsSection extends AdapterSection {
    public HighlightsAdapter highlightsAdapter;
    public final FragmentActivity activity;
    /**
     * Must be set before the row is first created.
     */
    public List<ValueForMoneyHelper.ValueForMoneyInfo> highlights;

    public HighlightsSection(FragmentActivity activity, BaseController manager) {
        super(manager);

        this.activity = activity;
    }

    @Override
    public final int getTitle(Integer i) {
        return R.string.highlights_title;
    }

    @Override
    public final ItemsAdapter createAdapter(BaseController manager) {
        return highlightsAdapter = new HighlightsAdapter(manager, activity, highlights);
    }
}
