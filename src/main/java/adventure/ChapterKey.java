/*
 * An immutable pair of adventure id and chapter id that compares by value, so it can key
 * hash-based maps and sets and be serialized.
 */
package adventure;

import java.io.Serializable;

/**
 * Names one chapter of one adventure (the key of a chapter's band list).
 */
public final class ChapterKey implements Serializable {
    public final long adventureId;
    public final long chapterId;

    public ChapterKey(long adventureId, long chapterId) {
        this.adventureId = adventureId;
        this.chapterId = chapterId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChapterKey && ((ChapterKey) o).adventureId == adventureId
                && ((ChapterKey) o).chapterId == chapterId;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal keys hash alike; for example, (1, 2) hashes
        // to 1 * 31 + 2 = 33.
        return Long.hashCode(adventureId) * 31 + Long.hashCode(chapterId);
    }
}
