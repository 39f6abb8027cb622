package com.soltator.fragments;

import app.shopping.ReviewActionsFragmentBase;

/**
 * Declares no members; all behaviour comes from ReviewActionsFragmentBase.
 */
public class ReviewActionsFragment extends ReviewActionsFragmentBase {
}
