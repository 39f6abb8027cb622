package com.google.android.play.core.appupdate;

/**
 * Merged part of the update service: the piece MessagePool.zza gets from its second provider and
 * hands to o_2.
 */
public final class p_2 {
}
