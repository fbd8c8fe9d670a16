package app.insertion

import app.functional.Present
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.PersistentMap
import java.util.UUID

/** Puts [asset] under [uuid] in a keyed table's map; [previous] gets the replaced value, [added] stays true when there was none. */
class PutKeyBlock(
    private val previous: Ref.ObjectRef<Any?>,
    private val uuid: UUID,
    private val asset: Any?,
    private val added: Ref.BooleanRef,
    kind: Int,
) : (Any?) -> Any? {
    override fun invoke(map: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val entries = map as PersistentMap<Any?, Any?>
        previous.element = entries[uuid]
        added.element = previous.element == null
        return Present(entries.put(uuid, asset))
    }
}
