package app.adventure;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

import adventure.AdventureManager;

/**
 * An adventure screen that asks the user to vote before going on: the vote view stands over the
 * chapters until the vote is given (app.market.ClickDispatcher kind 19 records it as VOTED).
 * While voting, the continue button is held back.
 */
public class AdventureActivity extends AdventureBaseActivity {
    /** The user's progress in this adventure; looked up when first needed. */
    public UserAdventure userAdventure;
    public View voteView;
    public boolean voting;

    public final UserAdventure getUserAdventure() {
        if (userAdventure == null) {
            userAdventure = AdventureManager.getInstance().getUserAdventure(adventureId);
        }
        return userAdventure;
    }

    public final void updateVoteState(boolean voting) {
        this.voting = voting;
        if (continueButton != null) {
            continueButton.setEnabled(!voting);
        }
    }
}
