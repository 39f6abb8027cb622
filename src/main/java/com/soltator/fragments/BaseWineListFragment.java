package com.soltator.fragments;

import app.shopping.HiltWineListFragment;

/**
 * Holds the list state its screen hands over; all other behavior comes from HiltWineListFragment.
 */
public class BaseWineListFragment extends HiltWineListFragment {
    public final ListState listState = new ListState();

    /** What the hosting list screen hands the list: its lock name, no-match text and blend flag. */
    public static final class ListState {
        public String componentLock;
        public String noMatchQueryText;
        public boolean showBlended;
    }
}
