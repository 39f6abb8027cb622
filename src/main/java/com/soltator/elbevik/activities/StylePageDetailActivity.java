/*
 * Gives the base style page screen a concrete activity class here.
 */
package com.soltator.elbevik.activities;

import app.market.StylePageDetailBaseActivity;

public class StylePageDetailActivity extends StylePageDetailBaseActivity
{
}
