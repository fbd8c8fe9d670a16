/*
 * Implements an immutable map entry whose equality and hash follow the Map.Entry contract. It
 * accepts any Map.Entry with equal key and value.
 */
package app.ui.collections

internal open class ReadOnlyEntry(kind: Int, final override val key: Any?, override val value: Any?) :
        MutableMap.MutableEntry<Any?, Any?> {

    final override fun equals(other: Any?): Boolean {
        val entry = other as? Map.Entry<*, *>
        return entry != null && entry.key == key && entry.value == value
    }

    final override fun hashCode(): Int {
        // Null key or value counts as 0; for key 5 and value 3, the hash is 5 xor 3 = 6.
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun setValue(newValue: Any?): Any? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    final override fun toString(): String {
        return "$key=$value"
    }
}
