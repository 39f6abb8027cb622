package com.soltator.fragments;

import app.shopping.BaseSoltatorSearchFragment;

/**
 * All behaviour is inherited from BaseSoltatorSearchFragment. Nothing is added here.
 */
public class SearchAllSoltatorFragment extends BaseSoltatorSearchFragment
{
}
