/*
 * Tells RecyclerView's DiffUtil how two snapshots of address payloads differ, so an address list
 * can be updated item by item. Both identity and contents come down to one comparison of display
 * text and address type.
 */
package app.checkout;

import android.text.TextUtils;

import com.soltator.jsonModels.AddressWSPayload;

import java.util.List;

public final class AddressDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
  public final List<AddressWSPayload> oldList;
  public final List<AddressWSPayload> newList;

  public AddressDiffCallback(List<AddressWSPayload> oldList, List<AddressWSPayload> newList) {
    this.oldList = oldList;
    this.newList = newList;
  }

  @Override
  public final boolean areContentsTheSame(int oldPos, int newPos) {
    return isSameAddress(oldPos, newPos);
  }

  @Override
  public final boolean areItemsTheSame(int oldPos, int newPos) {
    return isSameAddress(oldPos, newPos);
  }

  /**
   * Uses TextUtils.equals, so two null values match. Because identity and contents share this
   * test, a change in either field is seen as a different item, not an edited one. For example,
   * old ("Main St 1", "home") and new ("Main St 1", "work") give false, so the old row is removed
   * and a new one inserted.
   */
  public final boolean isSameAddress(int oldPos, int newPos) {
    AddressWSPayload oldItem = oldList.get(oldPos);
    AddressWSPayload newItem = newList.get(newPos);
    return TextUtils.equals(oldItem.display_text, newItem.display_text) && TextUtils.equals(
        oldItem.address_type, newItem.address_type);
  }

  @Override
  public final int getNewListSize() {
    return newList.size();
  }

  @Override
  public final int getOldListSize() {
    return oldList.size();
  }
}
