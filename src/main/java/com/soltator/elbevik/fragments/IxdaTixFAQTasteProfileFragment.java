/*
 * Declares a fragment that adds no members to HiltBaseFragment.
 */
package com.soltator.elbevik.fragments;

import elbevik.ui.HiltBaseFragment;

public class IxdaTixFAQTasteProfileFragment extends HiltBaseFragment {}
