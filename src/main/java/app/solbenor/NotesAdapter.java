/*
 * Shows a single note as a section of the list. getItemCount gives one row while the header is
 * visible and a note is set. createHeaderViewHolder builds a plain full-width TextView capped at
 * three lines, with a tap listener, and bindHeaderViewHolder writes the note into it. The note
 * field can be replaced later, and a null note empties the section at once.
 */
package app.solbenor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.AdapterListener;

/**
 * A section with one note, shown in at most three lines until tapped (ExpandNoteClickListener
 * then shows it whole).
 */
public final class NotesAdapter extends OptionalHeaderAdapter<NotesAdapter.NoteViewHolder> {
    public String note;

    public NotesAdapter(AdapterListener adapterListener, String note) {
        super(adapterListener);
        this.note = note;
    }

    @Override
    public final int getItemCount() {
        // A null note or a hidden header gives zero rows, so an empty section takes no space in
        // the list.
        return headerVisible && note != null ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        TextView noteView = new TextView(parent.getContext());
        noteView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Three lines is the collapsed height; the listener is given this adapter and the holder
        // it is attached to.
        noteView.setMaxLines(3);
        NoteViewHolder holder = new NoteViewHolder(noteView);
        holder.itemView.setOnClickListener(new ExpandNoteClickListener(this, holder));
        return holder;
    }

    @Override
    public final void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
        noteViewHolder.noteView.setText(note);
    }

    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        public final TextView noteView;

        public NoteViewHolder(View itemView) {
            super(itemView);
            // The item view is the TextView itself, so this cast holds only for views made by
            // createHeaderViewHolder.
            this.noteView = (TextView) itemView;
        }
    }
}
