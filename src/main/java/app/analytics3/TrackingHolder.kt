package app.analytics3

import app.datatypes.DataSize
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.atomic.AtomicLong

/**
 * One object serves several roles chosen by kind. Each constructor fixes kind and fills primary
 * and secondary with the types that role's methods cast them to, so calling a method meant for
 * another kind fails with ClassCastException.
 * Kind 2 is a video frame cache: primary its total size in bytes (AtomicLong), secondary the
 * textures by frame time (ConcurrentSkipListMap). The kinds not built yet are in TrackingHolderRoles.kt.
 */
class TrackingHolder {

    // Selects the role of this holder; what primary and secondary hold depends on it
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * The caller must pass values whose types match the casts used for this kind.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * primary and secondary stay null here.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 5 holds two empty lists. Every other kind gets a counter starting at
     * saturateUnsigned(0) plus a sorted concurrent map.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                 primary = emptyList<Any>()
                 secondary = emptyList<Any>()
            }
            else -> {
                primary = AtomicLong(
                    DataSize.saturateUnsigned(
                        0L
                    )
                )
                secondary = ConcurrentSkipListMap<Any, Any>()
            }
        }
    }
}
