/*
 * One-method contract that receives a SiSuActivity to inject into.
 */
package app.listeners2;

import com.soltator.activities.SiSuActivity;

public interface SiSuActivityInjector {
    void injectInto(SiSuActivity siSuActivity);
}
