package app.collections

import app.asset.SessionListener
import kotlinx.collections.immutable.persistentListOf
import options.ItemList2
import java.util.concurrent.atomic.AtomicReference

/** The asset manager's listeners: an immutable list swapped whole on each append (lock-free). */
class MonitorList {
    val list = AtomicReference<ItemList2<SessionListener>>(persistentListOf())

    inline fun forEach(action: (SessionListener) -> Unit) = list.get().forEach(action)
}
