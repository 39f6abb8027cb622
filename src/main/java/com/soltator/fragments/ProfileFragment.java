package com.soltator.fragments;

import app.shopping.ProfileHiltFragmentBase;

/**
 * Declares no members; all behaviour comes from ProfileHiltFragmentBase.
 */
public class ProfileFragment extends ProfileHiltFragmentBase {
}
