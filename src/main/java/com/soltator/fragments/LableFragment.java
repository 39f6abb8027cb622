package com.soltator.fragments;

import androidx.fragment.app.Fragment;

/**
 * The wine-label page of the camera pager (page 1, between the wine list and quick compare).
 */
public class LableFragment extends Fragment {
}
