package app.events;

import com.soltator.jsonModels.SignalType;

public class OnboardingEvent {
    public String data;
    public SignalType name;
    public SignalType signalName;

    public OnboardingEvent(String data, SignalType name) {
        this.data = data;
        this.name = name;
        this.signalName = name;
    }
}
