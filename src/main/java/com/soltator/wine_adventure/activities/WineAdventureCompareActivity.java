package com.soltator.wine_adventure.activities;

import app.adventure.WineAdventureCompareBaseActivity;

/**
 * Adds nothing of its own; all behaviour comes from WineAdventureCompareBaseActivity.
 */
public class WineAdventureCompareActivity extends WineAdventureCompareBaseActivity {}
