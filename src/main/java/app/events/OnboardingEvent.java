/*
 * Carries a data string and a signal name. The constructor sets name and signalName to the same
 * value, but both fields stay public and can later differ.
 */
package app.events;

import com.soltator.jsonModels.SignalType;

public class OnboardingEvent {
    public String data;
    public SignalType.Name name;
    public SignalType.Name signalName;

    public OnboardingEvent(String data, SignalType.Name name) {
        this.data = data;
        this.name = name;
        this.signalName = name;
    }
}
