/*
 * Callback with a single method that receives the OverrideTweaksActivity to act on.
 */
package app.listeners2;

import com.soltator.activities.OverrideTweaksActivity;

public interface OverrideTweaksCallback
{
    void apply(OverrideTweaksActivity overrideTweaksActivity);
}
