package com.soltator.activities;

/**
 * Picks where a wine was scanned or bought while online. AddPriceActivity and
 * AddPriceTextWatcher recognise it by its class name; the places come from the device like the
 * offline picker's.
 */
public class ScannedAtActivity extends ScannedAtOfflineActivity {
}
