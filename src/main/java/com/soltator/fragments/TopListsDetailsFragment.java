/*
 * Adds nothing to InjectableTopListDetailsFragment; all behaviour is inherited.
 */
package com.soltator.fragments;

import app.shopping.InjectableTopListDetailsFragment;

public class TopListsDetailsFragment extends InjectableTopListDetailsFragment
{
}
