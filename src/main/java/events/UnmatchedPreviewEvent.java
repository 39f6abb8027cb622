package events;

import android.content.Intent;
import android.os.Bundle;

public class UnmatchedPreviewEvent {
    public Intent intent;
    public Bundle options;

    public UnmatchedPreviewEvent(Intent intent, Bundle options) {
        this.intent = intent;
        this.options = options;
    }
}
