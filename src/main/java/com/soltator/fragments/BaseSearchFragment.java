package com.soltator.fragments;

import androidx.fragment.app.Fragment;

/**
 * Base of the pages of the wine search screen (the user's own wines); each page inflates its own
 * list and talks to the screen through its callbacks.
 */
public abstract class BaseSearchFragment extends Fragment {
}
