/*
 * Change step that leaves the applier and remember manager unused and removes value from the given
 * slot writer.
 */
package compose.runtime

import androidx.compose.runtime.Applier
import kotlin.jvm.internal.Lambda

class ApplyRemoveLambda(private val value: Any?) : Lambda<Unit>(3), Function3<Applier<*>, SlotWriter, RememberManager, Unit> {

    override fun invoke(
        applier: Applier<*>,
        slots: SlotWriter,
        rememberManager: RememberManager
    ) { slots.remove(value) }
}
