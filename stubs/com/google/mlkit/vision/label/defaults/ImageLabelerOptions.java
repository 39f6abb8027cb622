// Stands in for ML Kit's default image labeler options (com.google.mlkit:image-labeling, not served).
package com.google.mlkit.vision.label.defaults;

public final class ImageLabelerOptions {
    public static final ImageLabelerOptions DEFAULT_OPTIONS = new ImageLabelerOptions();

    private ImageLabelerOptions() {
    }
}
