package com.soltator.fragments;

import app.shopping.ProfileHiltFragmentBase;

/**
 * The profile tab of the main screen (its body is ProfileFragment2).
 */
public class ProfileFragment extends ProfileHiltFragmentBase {
}
