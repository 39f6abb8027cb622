/*
 * Immutable pair of boxed floats, compared by value, so equal ranges match as map keys or set
 * members.
 */
package com.soltator.models;

import java.io.Serializable;
import java.util.Objects;

/**
 * A range of two float values, low first.
 */
public class PairF implements Serializable {
    public final Float first;
    public final Float second;

    public PairF(Float first, Float second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Autoboxes both primitives, so unlike the constructor it can never store null.
     */
    public static PairF create(float first, float second) {
        return new PairF(first, second);
    }

    @Override
    public boolean equals(Object o) {
        // Null or any other type is unequal; Objects.equals lets two null components match.
        if (!(o instanceof PairF)) {
            return false;
        }
        PairF other = (PairF) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
