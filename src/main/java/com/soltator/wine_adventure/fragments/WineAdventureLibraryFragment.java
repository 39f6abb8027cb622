/*
 * Library fragment type that adds no members to BaseAdventureFragment.
 */
package com.soltator.wine_adventure.fragments;

import base.BaseAdventureFragment;

public class WineAdventureLibraryFragment extends BaseAdventureFragment {

}
