/*
 * Concrete activity with no members of its own; all behaviour is inherited from
 * GrapePageDetailActivityBase.
 */
package com.soltator.elbevik.activities;

import app.market.GrapePageDetailActivityBase;

public class GrapePageDetailActivity extends GrapePageDetailActivityBase {
}
