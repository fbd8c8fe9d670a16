package app.analytics3

import app.datatypes.DataSize
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * One object serves several roles chosen by kind. Each constructor fixes kind and fills primary
 * and secondary with the types that role's methods cast them to, so calling a method meant for
 * another kind fails with ClassCastException.
 * Kind 2 is a video frame cache: primary its total size in bytes (AtomicLong), secondary the
 * textures by frame time (ConcurrentSkipListMap). The kinds not built yet are in TrackingHolderRoles.kt.
 * Here too, with no built caller yet: the members that read only the fields (the index array's clearIndices and
 * ensureCapacity, the byte setters, toString, and hashCode: kind 4's string pair hash, the default for every
 * other kind) and kind 14's constructor, whose only caller waits in DispatchHostRoles.kt.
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

    constructor(function: () -> Any?) {
        kind = 14
        primary = function
        secondary = AtomicReference(emptyMap<Any, Any>())
    }

    /**
     * -1 marks an empty index slot. The entry list is dropped along with the indices.
     */
    fun clearIndices() {
        val indices = primary as IntArray?
        indices?.fill(-1)
        secondary = null
    }

    /**
     * The first allocation has max(position, 10) + 1 slots. Growth doubles until the length
     * exceeds position, e.g. size 16 and position 40 gives 64. New slots are always -1.
     */
    fun ensureCapacity(position: Int) {
        val index = primary as IntArray?

        if (index == null) {
            primary = IntArray(maxOf(position, 10) + 1)
            (primary as IntArray).fill(-1)
        } else if (position >= index.size) {
            var length = index.size
            while (length <= position) {
                length *= 2
            }
            primary = IntArray(length)
            System.arraycopy(
                index,
                0,
                primary as IntArray,
                0,
                index.size
            )
            (primary as IntArray).fill(
                -1,
                index.size,
                (primary as IntArray?)!!.size
            )
        }
    }

    fun setPrimaryBytes(bs: ByteArray?) {
        primary = bs
    }

    fun setSecondaryBytes(bs: ByteArray?) {
        secondary = bs
    }

    override fun toString(): String {
        return when (kind) {
            4 -> "Pair{" + primary as String? + " " + secondary as String?  + "}"
            else -> super.toString()
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            4 -> ((primary as String?)?.hashCode() ?: 0) xor ((secondary as String?)?.hashCode()
                ?: 0)
            else -> super.hashCode()
        }
    }
}
