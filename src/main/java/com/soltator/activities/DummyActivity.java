package com.soltator.activities;

/**
 * The empty test screen the secret test menu opens ("dummy" button).
 */
public class DummyActivity extends BaseActivity {
}
