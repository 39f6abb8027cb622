package com.soltator.fragments;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's plain screen fragments (top lists, grapes, friends).
 */
public abstract class BaseFragment extends Fragment {
}
