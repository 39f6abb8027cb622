package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The bubbles as a small game: a tap on the play button starts or stops it, and while it plays the
 * bubbles change colour every few seconds.
 */
public class BubblesGameTextureView extends BubblesTextureView {
    /** Told when the game starts or stops. */
    public interface GameStatusListener {
        void onGameStatusChanged(boolean isPlaying);
    }

    public final List<GameStatusListener> gameStatusListeners = new ArrayList<>();
    public boolean playing;

    public BubblesGameTextureView(Context context) {
        super(context);
    }

    public BubblesGameTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addGameStatusListener(GameStatusListener listener) {
        gameStatusListeners.add(listener);
    }

    public void onKenBurnsButtonClick() {
        playing = !playing;
        for (GameStatusListener listener : gameStatusListeners) {
            listener.onGameStatusChanged(playing);
        }
        if (playing) {
            postDelayed(this::cycleColor, 3000L);
        }
    }

    /** The next scheme's colour; repeats while the game plays. */
    public void cycleColor() {
        Scheme[] schemes = Scheme.values();
        setScheme(schemes[(scheme.ordinal() + 1) % schemes.length]);
        if (playing) {
            postDelayed(this::cycleColor, 3000L);
        }
    }
}
