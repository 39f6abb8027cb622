/*
 * Concrete screen with no members of its own; all behaviour is inherited.
 */
package com.soltator.elbevik.activities;

import app.market.RegionPageDetailBaseActivity;

public class RegionPageDetailActivity extends RegionPageDetailBaseActivity {}
