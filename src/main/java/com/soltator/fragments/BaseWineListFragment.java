package com.soltator.fragments;

import app.shopping.HiltWineListFragment;

/**
 * Declares no members; all behavior comes from HiltWineListFragment.
 */
public class BaseWineListFragment extends HiltWineListFragment {
}
