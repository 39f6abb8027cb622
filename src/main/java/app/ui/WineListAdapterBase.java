package app.ui;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter over a Cursor: each row is bound with the cursor moved to its position.
 * swapCursor hands back the old cursor for the caller to close.
 */
public abstract class WineListAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Cursor cursor;
    public boolean dataValid;
    public int rowIdColumn;

    public WineListAdapterBase(Cursor cursor) {
        this.cursor = cursor;
        this.dataValid = cursor != null;
        this.rowIdColumn = cursor != null ? cursor.getColumnIndex("_id") : -1;
    }

    /** Binds the row the cursor is moved to. */
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        cursor.moveToPosition(position);
        onBindViewHolder(holder, cursor);
    }

    @Override
    public int getItemCount() {
        return dataValid && cursor != null ? cursor.getCount() : 0;
    }

    /** The row's _id when the query has one, else the position. */
    @Override
    public long getItemId(int position) {
        if (dataValid && cursor != null && rowIdColumn >= 0 && cursor.moveToPosition(position)) {
            return cursor.getLong(rowIdColumn);
        }
        return position;
    }

    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return null;
        }
        Cursor oldCursor = cursor;
        cursor = newCursor;
        dataValid = newCursor != null;
        rowIdColumn = newCursor != null ? newCursor.getColumnIndex("_id") : -1;
        notifyDataSetChanged();
        return oldCursor;
    }

    public void changeCursor(Cursor newCursor) {
        Cursor oldCursor = swapCursor(newCursor);
        if (oldCursor != null) {
            oldCursor.close();
        }
    }
}
