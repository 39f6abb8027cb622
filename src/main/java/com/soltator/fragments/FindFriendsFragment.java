/*
 * Adds nothing to FindFriendsFragmentBase and only gives it a class in this package.
 */
package com.soltator.fragments;

import app.shopping.FindFriendsFragmentBase;

public class FindFriendsFragment extends FindFriendsFragmentBase {}
