/*
 * Wraps an angle in degrees as a value compared by its number alone, with shared instances for the
 * four quarter turns.
 */
package app.geometry;

/**
 * Represents a rotation angle in degrees.
 */
public final class Rotation {

	public static Rotation ROTATION_0 = new Rotation(0);
	public static Rotation ROTATION_90 = new Rotation(90);
	public static Rotation ROTATION_180 = new Rotation(180);
	public static Rotation ROTATION_270 = new Rotation(270);

	public static Rotation DEFAULT = ROTATION_0;
	public static Rotation PORTRAIT = ROTATION_90;

	public final int degrees;

	/**
	 * Degrees are stored as given and not reduced modulo 360, so Rotation(360) is not equal to
	 * ROTATION_0 and negative angles stay distinct.
	 */
	public Rotation(final int degrees) {
		this.degrees = degrees;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		} else if (o instanceof Rotation) {
			final Rotation r = (Rotation) o;
			return degrees == r.degrees;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Gives the same value as degrees itself.
		return Integer.valueOf(degrees).hashCode();
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("[");
		b.append(degrees);
		b.append("]");
		return b.toString();
	}
}
