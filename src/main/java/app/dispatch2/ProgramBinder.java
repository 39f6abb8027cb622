/*
 * Adapts either a platform SQLiteProgram or a plain List to the androidx SupportSQLiteProgram
 * interface, chosen by kind. For any kind other than 0, each bind, clear and close call is
 * forwarded to the SQLiteProgram; for kind 0 the case falls out of the switch, values are stored
 * in the List by 1-based index, and close does nothing. The only shown constructor sets kind 1
 * with a SQLiteProgram.
 */
package app.dispatch2;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

public class ProgramBinder
implements androidx.sqlite.db.SupportSQLiteProgram {
    /**
     * 0 means binding holds a List; any other value means it holds a SQLiteProgram.
     */
    public final int kind;
    public Object binding;

    @Override
    public final void bindNull(int index) {
        // Case 0 drops out of the switch and stores null in the list, so null is a real entry
        // rather than a removal.
        switch (this.kind) {
            default: {
                ((SQLiteProgram)this.binding).bindNull(index);
                return;
            }
            case 0: 
        }
        this.bindObject(index, null);
    }

    @Override
    public final void bindDouble(int index, double value) {
        switch (this.kind) {
            default: {
                ((SQLiteProgram)this.binding).bindDouble(index, value);
                return;
            }
            case 0: 
        }
        this.bindObject(index, value);
    }

    // Stores the value at the 1-based index, growing the list with nulls as needed.
    public final void bindObject(int index, Object value) {
        // Works only when binding is a List, whatever kind says. Example: size 2 and index 5 add
        // nulls at positions 2, 3 and 4, then set position 4; an index of 0 or less makes set
        // throw IndexOutOfBoundsException for standard lists such as ArrayList.
        if (index - 1 >= ((List)this.binding).size()) {
            for (int i = ((List)this.binding).size(); i <= index - 1; ++i) {
                ((List)this.binding).add(null);
            }
        }
        ((List)this.binding).set(index - 1, value);
    }

    @Override
    public final void close() {
        // A list-backed binder holds nothing to release, so case 0 just returns.
        switch (this.kind) {
            default: {
                ((SQLiteProgram)this.binding).close();
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void bindString(int index, String value) {
        switch (this.kind) {
            default: {
                ((SQLiteProgram)this.binding).bindString(index, value);
                return;
            }
            case 0: 
        }
        this.bindObject(index, value);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        switch (this.kind) {
            default: {
                ((SQLiteProgram)this.binding).bindBlob(index, value);
                return;
            }
            case 0: 
        }
        this.bindObject(index, value);
    }

    @Override
    public final void bindLong(int index, long value) {
        switch (this.kind) {
            default: {
                ((SQLiteProgram)this.binding).bindLong(index, value);
                return;
            }
            case 0: 
        }
        this.bindObject(index, value);
    }

    @Override
    public final void clearBindings() {
        // Clearing a list-backed binder empties it, so the next bind regrows it from size zero.
        switch (this.kind) {
            default: {
                ((SQLiteProgram)this.binding).clearBindings();
                return;
            }
            case 0:
        }
        ((List)this.binding).clear();
    }

    public ProgramBinder(SQLiteProgram program) {
        this.kind = 1;
        this.binding = program;
    }
}
