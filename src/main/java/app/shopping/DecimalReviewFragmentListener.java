package app.shopping;

import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.jsonModels.BasicUser;

import app.ui.FlavourAdapter;
import app.ui.MentionAdapter;

/**
 * One listener object is passed to both the mention and flavour adapters, bound to a single
 * DecimalReviewFragment.
 */
public final class DecimalReviewFragmentListener implements MentionAdapter.MentionListener, FlavourAdapter.FlavourListener, app.campaign2.MentionAutocomplete.MentionListener {
    public final DecimalReviewFragment fragment;

    public DecimalReviewFragmentListener(DecimalReviewFragment decimalReviewFragment) {
        this.fragment = decimalReviewFragment;
    }

    /** A tapped user in the mentions list replaces the typed @query in the note. */
    @Override
    public void onUserSelected(BasicUser user) {
        fragment.suggestionHelper.insertMention(user);
    }
}
