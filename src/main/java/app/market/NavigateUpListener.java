package app.market;

import android.database.Cursor;
import android.text.SpannableString;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.activities.TasteProfileSearchActivity;

import decorations.SectionHeaderDecoration2;
import soltator.web.app.R;
import com.soltator.models.ColorSet;

/**
 * Section headers of the taste profile search list: a section starts where the row's table
 * (cursor column 1: WINE_STYLE, REGION or GRAPE) differs from the row above, titled by the table.
 */
public final class NavigateUpListener implements SectionHeaderDecoration2.SectionHeaderCallback {
    public final TasteProfileSearchActivity activity;

    public NavigateUpListener(TasteProfileSearchActivity activity) {
        this.activity = activity;
    }

    /** The table name of the row, leaving the cursor where it was. */
    private String tableAt(int position) {
        Cursor cursor = activity.searchResultsAdapter.cursor;
        int currentPosition = cursor.getPosition();
        cursor.moveToPosition(position);
        String table = cursor.getString(1);
        cursor.moveToPosition(currentPosition);
        return table;
    }

    @Override
    public boolean isSectionStart(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        return position == 0 || !String.valueOf(tableAt(position)).equals(tableAt(position - 1));
    }

    @Override
    public SpannableString getSectionTitle(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return new SpannableString("");
        }
        String table = tableAt(position);
        if ("WINE_STYLE".equals(table)) {
            return new SpannableString(activity.getString(R.string.styles));
        } else if ("REGION".equals(table)) {
            return new SpannableString(activity.getString(R.string.regions));
        } else if ("GRAPE".equals(table)) {
            return new SpannableString(activity.getString(R.string.grapes));
        }
        return new SpannableString("");
    }

    @Override
    public ColorSet getSectionColor(int position) {
        return null;
    }

    @Override
    public void reset() {
    }
}
