/*
 * Concrete activity with no members of its own; all behaviour is inherited from
 * VintageInfoActivityBase.
 */
package com.soltator.elbevik.activities;

import app.market.VintageInfoActivityBase;

public class FetchVintageInfoActivity extends VintageInfoActivityBase {
}
