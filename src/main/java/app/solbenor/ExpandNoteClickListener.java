/*
 * Expands a truncated note to its full length on the first tap, then tells the notes adapter that
 * its content changed.
 */
package app.solbenor;

import android.view.View;

public final class ExpandNoteClickListener implements View.OnClickListener {
    public final NotesAdapter host;
    public final NotesAdapter.NoteViewHolder viewHolder;

    public ExpandNoteClickListener(NotesAdapter host, NotesAdapter.NoteViewHolder viewHolder) {
        super();
        this.host = host;
        this.viewHolder = viewHolder;
    }

    public void onClick(View view) {
        this.viewHolder.noteView.setMaxLines(Integer.MAX_VALUE);
        // Clearing the item's click listener means a later tap on the row does nothing more.
        this.viewHolder.itemView.setOnClickListener((View.OnClickListener) null);
        this.host.notifyContentChanged();
    }
}
