/*
 * Click handler for a taste search row, backed by the adapter's shared cursor. It moves the cursor
 * to the holder's binding position, reads the type string in column 1, the id in column 2 and the
 * string in column 3, and each time moves the cursor back to where it was. The type becomes a
 * SearchType, the id picks the user's preference from preferencesByObjectId, and all of it goes to
 * the adapter listener's onTasteSelected.
 */
package app.market2;

import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import search.SearchType;

public final class WinePreferenceClickListener extends SingleClickListener {
    public final TasteSearchAdapter adapter;
    public final TasteSearchAdapter.TasteViewHolder item;

    public WinePreferenceClickListener(TasteSearchAdapter tasteSearchAdapter, TasteSearchAdapter.TasteViewHolder tasteViewHolder) {
        this.adapter = tasteSearchAdapter;
        this.item = tasteViewHolder;
    }

    @Override // com.soltator.SingleClickListener
    public final void onSingleClick(View view) {
        TasteSearchAdapter tasteSearchAdapter = this.adapter;
        int bindingAdapterPosition = this.item.getBindingAdapterPosition();
        // Saves the cursor's position so the read below leaves it where other users of the cursor
        // expect it.
        int position = tasteSearchAdapter.cursor.getPosition();
        tasteSearchAdapter.cursor.moveToPosition(bindingAdapterPosition);
        // Column 1 must be non-null, since its hashCode is taken next.
        String string = tasteSearchAdapter.cursor.getString(1);
        tasteSearchAdapter.cursor.moveToPosition(position);
        // Maps the row's type column to a search type; anything else falls back to wine style
        int hashCode = string.hashCode();
        int typeIndex;
        // Each hash match is confirmed with equals, so a string that only shares a hash still gets
        // -1.
        if (hashCode != -1881466124) {
            if (hashCode != -604486181) {
                if (hashCode == 68077867 && string.equals("GRAPE")) {
                    typeIndex = 3;
                } else {
                    typeIndex = -1;
                }
            } else if (string.equals("WINE_STYLE")) {
                typeIndex = 0;
            } else {
                typeIndex = -1;
            }
        } else if (string.equals("REGION")) {
            typeIndex = 2;
        } else {
            typeIndex = -1;
        }
        // Example: "REGION" gives 2 and REGION, "GRAPE" gives 3 and GRAPE, and "WINE_STYLE" or any
        // unknown string gives WINE_STYLE.
        SearchType searchType = typeIndex != 2 ? typeIndex != 3 ? SearchType.WINE_STYLE : SearchType.GRAPE : SearchType.REGION;
        // A second round trip to the same row, again restoring the saved position afterwards.
        int position2 = this.adapter.cursor.getPosition();
        this.adapter.cursor.moveToPosition(this.item.getBindingAdapterPosition());
        long j = this.adapter.cursor.getLong(2);
        String string2 = this.adapter.cursor.getString(3);
        this.adapter.cursor.moveToPosition(position2);
        // Null when the user holds no preference for this id; the listener then gets a null type.
        UserWinePreference userWinePreference = (UserWinePreference) this.adapter.preferencesByObjectId.get(j);
        this.adapter.listener.onTasteSelected(searchType, j, userWinePreference != null ? userWinePreference.getTypeOf() : null, string2);
    }
}
