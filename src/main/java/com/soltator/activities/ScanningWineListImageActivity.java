package com.soltator.activities;

import app.listeners2.ScanActivityBase;

/**
 * The wine list scanner's upload screen; all behaviour comes from ScanActivityBase and
 * ScanningBaseActivity.
 */
public class ScanningWineListImageActivity extends ScanActivityBase {
}
