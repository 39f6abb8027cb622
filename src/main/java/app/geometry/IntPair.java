/*
 * Holds two ints as a value object whose equality, hash and text form all come from both fields,
 * so pairs can serve as map keys.
 */
package app.geometry;

import java.io.Serializable;

/**
 * Represents immutable pair of integer values.
 */
public final class IntPair implements Serializable {

	public final int first;
	public final int second;

	/**
	 * Creates a pair of given values.
	 */
	public IntPair(final int first, final int second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		} else if (o instanceof IntPair) {
			final IntPair p = (IntPair) o;
			return first == p.first && second == p.second;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Example: (1,2) hashes to 33, while (0,31) and (1,0) both give 31; large values wrap on
		// overflow.
		return 31 * first + second;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("[");
		b.append(first);
		b.append(",");
		b.append(second);
		b.append("]");
		return b.toString();
	}
}
