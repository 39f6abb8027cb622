package com.soltator.models;

/**
 * Where a takeover message is shown: on the banner, on the confirmation or after success.
 */
public enum MessageLocation {
    banner,
    confirm,
    success
}
