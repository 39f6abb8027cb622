/*
 * Questionnaire screen that adds nothing to TasteProfileBaseActivity.
 */
package com.soltator.elbevik.activities;

import app.market.TasteProfileBaseActivity;

public class TasteProfileQuestionnaireActivity extends TasteProfileBaseActivity {
}
