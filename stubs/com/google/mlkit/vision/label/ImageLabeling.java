// Stands in for ML Kit's image labeling (com.google.mlkit:image-labeling, which no registry here
// serves): an on-device model is not rebuilt, so the labeler finds no labels in any image.
package com.google.mlkit.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions;

import java.util.Collections;
import java.util.List;

public final class ImageLabeling {
    private ImageLabeling() {
    }

    public static ImageLabeler getClient(ImageLabelerOptions options) {
        return new ImageLabeler();
    }

    /** The labeler: each image is processed into its (here always empty) list of label texts. */
    public static final class ImageLabeler {
        public Task<List<String>> process(InputImage image) {
            return Tasks.forResult(Collections.<String>emptyList());
        }
    }
}
