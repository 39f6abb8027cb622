/*
 * Models a named span of text by start and end index, with value equality and a readable form.
 * Every Item built here has kind 1, which prints as URL.
 */
package app.util2;

import util.BitmaskUtil;

public final class Items {

	/**
	 * A named text entity of a given kind spanning the range from start to end index.
	 */
	public static final class Item {
		/**
		 * The indices are mutable and feed equals and hashCode, so changing them while an Item
		 * sits in a hash set or serves as a map key breaks lookups.
		 */
		public int startIndex;
		public int endIndex;
		public final String name;
		public final int kind;

		public Item(final int startIndex, final int endIndex, final String name) {
			this.startIndex = startIndex;
			this.endIndex = endIndex;
			this.name = name;
			this.kind = 1;
		}

		@Override
		public boolean equals(Object i) {
			if (this == i) {
				return true;
			} else if (!(i instanceof Item)) {
				return false;
			}
			final Item m = (Item) i;
			return BitmaskUtil.equal(kind, m.kind) && startIndex == m.startIndex && endIndex == m.endIndex && name.equals(m.name);
		}

		@Override
		public int hashCode() {
			int result = BitmaskUtil.hash(kind);
			result += name.hashCode();
			result += startIndex;
			result += endIndex;
			return result;
		}

		@Override
		public String toString() {
			StringBuilder b = new StringBuilder();
			// Example: Item(0, 5, "foo") prints as foo(URL) [0,5].
			b.append(name);
			b.append("(");
			b.append(Helpers.getEntityTypeName(kind));
			b.append(") [");
			b.append(startIndex);
			b.append(",");
			b.append(endIndex);
			b.append("]");
			return b.toString();
		}
	}
}
