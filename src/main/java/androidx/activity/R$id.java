/*
 * Resource id constant naming the view-tree back-pressed dispatcher owner tag.
 */
package androidx.activity;

public final class R$id {
	public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0d5d; // id

	private R$id() {}
}
