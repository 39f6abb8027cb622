package com.soltator.fragments;

import app.shopping.HomeFeedFragmentBase;

/**
 * The feed tab of the main screen (its body is HomeFeedFragment2).
 */
public class HomeFeedFragment extends HomeFeedFragmentBase {
}
