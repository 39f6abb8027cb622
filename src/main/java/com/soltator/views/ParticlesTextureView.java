package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Particles drifting behind a card, in the colour of a scheme.
 */
public class ParticlesTextureView extends BubblesTextureView {
    public ParticlesTextureView(Context context) {
        super(context);
    }

    public ParticlesTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
