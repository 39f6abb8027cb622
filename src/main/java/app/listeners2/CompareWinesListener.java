package app.listeners2;

import com.soltator.activities.CompareWinesActivity;

/**
 * Injection entry point for CompareWinesActivity; implemented by the activity component.
 */
public interface CompareWinesListener {
    void onCompareWines(CompareWinesActivity compareWinesActivity);
}
