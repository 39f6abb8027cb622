package com.soltator.activities;

import app.listeners2.DecimalReviewActivityBase;

/**
 * All behaviour comes from DecimalReviewActivityBase.
 */
@SuppressWarnings("unused") public class DecimalReviewActivity extends DecimalReviewActivityBase implements callbacks.ReviewActivityCallback
{
}
