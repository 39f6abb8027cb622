package com.soltator.elbevik.activities;

import app.market.RegionBrowserActivityBase;

/**
 * The region browser screen. Has no members of its own; the behaviour comes from
 * BaseRegionBrowserActivity, and RegionBrowserActivityBase injects it.
 */
public class RegionBrowserActivity extends RegionBrowserActivityBase {
}
