package com.soltator.fragments;

import app.shopping.HomeFeedFragmentBase;

/**
 * Declares no members; all behaviour comes from HomeFeedFragmentBase.
 */
public class HomeFeedFragment extends HomeFeedFragmentBase {
}
