package com.soltator;

/** A review being written: discard it (tracked), clear its note, or submit it. */
public interface ReviewActionListener {
    void trackDiscard();

    void clearText();

    void submitReview();
}
