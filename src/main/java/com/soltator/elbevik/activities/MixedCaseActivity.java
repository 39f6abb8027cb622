/*
 * Concrete activity with no members of its own; all behaviour is inherited from
 * InjectedMixedCaseActivity.
 */
package com.soltator.elbevik.activities;

import app.market.InjectedMixedCaseActivity;

public class MixedCaseActivity extends InjectedMixedCaseActivity {
}
