package compose.runtime

import androidx.compose.runtime.Applier
import kotlin.jvm.internal.Lambda

/**
 * Runs the recorded changes on a writer of [slots], then inserts that table into the given
 * writer at the index of [anchor].
 */
class ApplyChangesLambda (
    private val slots: SlotTable,
    private val anchor: Anchor,
    private val changes: List<(Applier<*>, SlotWriter, RememberManager) -> Unit>
    ) : Lambda<Unit>(3), Function3<Applier<*>, SlotWriter, RememberManager, Unit> {


    override fun invoke(applier: Applier<*>, writer: SlotWriter, rememberManager: RememberManager) {

        // The writer is closed in finally, so a throwing change never leaves slots with an open
        // writer.
        val implicitRootStart = slots.openWriter()
        try {
            for (change in changes) change.invoke(applier, implicitRootStart, rememberManager)
        } finally {
            implicitRootStart.close()
        }

        // The insert into the outer writer happens only after the inner writer is closed,
        // bracketed by prepare and commit.
        writer.prepare()
        writer.insertTable(slots, slots.anchorIndex(anchor))
        writer.commit()
    }
}
