/*
 * Profile list fragment kept as its own type, extended by LatestFragment.
 */
package com.soltator.profile;

import app.profilelist.ProfileListFragment;

public class TopRatedFragment extends ProfileListFragment {

}
