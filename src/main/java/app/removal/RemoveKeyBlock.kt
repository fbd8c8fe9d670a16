package app.removal

import app.functional.Absent
import app.functional.Present
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.PersistentMap
import java.util.UUID

/** Takes the value under [uuid] out of a keyed table's map into [removed]; with none there the map stays as it is. */
class RemoveKeyBlock(kind: Int, private val uuid: UUID, private val removed: Ref.ObjectRef<Any?>) : (Any?) -> Any? {
    override fun invoke(map: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val entries = map as PersistentMap<Any?, Any?>
        removed.element = entries[uuid]
        return if (removed.element == null) Absent else Present(entries.remove(uuid))
    }
}
