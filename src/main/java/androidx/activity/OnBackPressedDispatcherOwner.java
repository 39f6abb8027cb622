package androidx.activity;

import androidx.lifecycle.f0_2;

/**
 * Implemented by components that own an OnBackPressedDispatcher for back-press handling.
 */
public interface OnBackPressedDispatcherOwner extends f0_2 {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
