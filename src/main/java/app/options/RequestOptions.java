/*
 * Holds three request flags copied once from a builder whose setters return self(), so subclass
 * builders chain with their own type; the defaults are retain true, strict false and enabled true.
 */
package app.options;

public abstract class RequestOptions {

	public final boolean retain;
	public final boolean strict;
	public final boolean enabled;

	public RequestOptions(Builder builder) {
		// enabled and retain are read through overridable getters, strict straight from the field.
		enabled = builder.isEnabled();
		retain = builder.isRetain();
		strict = builder.strict;
	}

	public static abstract class Builder<T extends Builder<T>> {

		public boolean retain = true;
		public boolean strict = false;
		public boolean enabled = true;

		public final T setEnabled(boolean enabled) {
			this.enabled = enabled;
			return self();
		}
		
		public boolean isEnabled() {
			return enabled;
		}

		public final T setRetain(boolean retain) {
			this.retain = retain;
			return self();
		}
		
		public boolean isRetain() {
			return retain;
		}

		public final T setStrict(boolean strict) {
			this.strict = strict;
			return self();
		}

		public abstract T self();
	}
}
