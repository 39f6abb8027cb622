package com.soltator.activities;

import app.listeners2.TranslationActivityBase;

/**
 * Declares no members; all behaviour comes from TranslationActivityBase.
 */
public class TranslationActivity extends TranslationActivityBase {
}
