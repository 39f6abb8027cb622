package com.soltator.wine_adventure.models;

/**
 * Which celebration page ("flurp") is shown for an adventure after a challenge: the adventure has
 * just been completed, or a challenge of a running adventure was. The id goes with the flurp
 * events.
 */
public enum FlurpType {
    CHALLENGE_COMPLETED("challenge_completed"),
    ADVENTURE_COMPLETED("adventure_completed");

    public final String id;

    FlurpType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
