/*
 * Adds nothing of its own; all behavior comes from WineAdventureBaseActivity.
 */
package com.soltator.wine_adventure.activities;

import app.adventure.WineAdventureBaseActivity;

public class WineAdventureActivity extends WineAdventureBaseActivity {}
