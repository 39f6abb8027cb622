package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ixdatix.ActionRunnable;

/**
 * The bubbles as a small game: restartGame starts a round, each bubble tapped while it plays pops
 * and scores a point, and the bubbles change colour every few seconds. The round ends when every
 * bubble is popped or its time is up, and the score goes to the listeners.
 */
public class BubblesGameTextureView extends BubblesTextureView {
    /** Told the score when a round ends. */
    public interface GameStatusCallback {
        void onGameOver(int score);
    }

    public static final long ROUND_MILLIS = 30000L;

    public final List<GameStatusCallback> gameStatusListeners = new ArrayList<>();
    public final boolean[] popped = new boolean[seeds.length];
    public boolean playing;
    public int score;
    public final Runnable endRound = this::endGame;
    private final Runnable colorCycle = new ActionRunnable(this, 2);

    public BubblesGameTextureView(Context context) {
        super(context);
    }

    public BubblesGameTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addGameStatusListener(GameStatusCallback listener) {
        gameStatusListeners.add(listener);
    }

    public void restartGame() {
        Arrays.fill(popped, false);
        score = 0;
        playing = true;
        removeCallbacks(endRound);
        postDelayed(endRound, ROUND_MILLIS);
        removeCallbacks(colorCycle);
        postDelayed(colorCycle, 3000L);
    }

    public void endGame() {
        playing = false;
        removeCallbacks(endRound);
        for (GameStatusCallback listener : gameStatusListeners) {
            listener.onGameOver(score);
        }
    }

    /** Where bubble i is now, in this view: x, y and radius. */
    public float[] bubble(int i) {
        return bubble(i, getWidth(), getHeight(), System.currentTimeMillis() - startTime);
    }

    @Override
    public boolean showsBubble(int i) {
        return !popped[i];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!playing || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return playing;
        }
        for (int i = 0; i < seeds.length; i++) {
            float[] b = bubble(i);
            if (!popped[i] && Math.hypot(event.getX() - b[0], event.getY() - b[1]) < b[2] * 2f) {
                popped[i] = true;
                if (++score == seeds.length) {
                    endGame();
                }
                return true;
            }
        }
        return true;
    }

    /** The next scheme's colour; repeats while the game plays. */
    public void cycleColor() {
        Scheme[] schemes = Scheme.values();
        setScheme(schemes[(scheme.ordinal() + 1) % schemes.length]);
        if (playing) {
            postDelayed(colorCycle, 3000L);
        }
    }
}
