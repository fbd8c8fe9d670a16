/*
 * Implements an immutable hash map on top of a HashNode tree. Lookups and updates pass the key's
 * hash and a starting shift of 0 down to the node. Updates never change this instance. They return
 * this when nothing changed, or a new map around the returned node with an adjusted count. Bulk
 * puts go through an EntryBuilder, and equality picks a predicate from EqualityPredicate according
 * to the other map's type.
 */
package app.ui.collections

import app.core.ComposeUtils
import app.ui.collections.EntriesView
import app.core.WrapperMap
import app.persistent.emptyPersistentMap
import options.PersistentMap

class PersistentHashMap(val node: HashNode, private val count: Int)
    : AbstractMap<Any?, Any?>(), PersistentMap<Any?, Any?>
{
    /**
     * Kotlin's nullable hashCode gives 0 for a null key, so null is a legal key.
     */
    override fun containsKey(key: Any?): Boolean = node.containsKey(key.hashCode(), 0, key)

    override fun equals(other: Any?): Boolean
    {
        if (other === this) return true
        if (other !is Map<*, *>) return false
        // Differing sizes rule out equality before any node is walked.
        if (size != other.size) return false

        val p = node
        // For known backing types the two node trees are compared directly with a predicate
        // matching how each stores values. Any other map falls back to AbstractMap's
        // entry-by-entry comparison.
        return if (other is ComposeUtils) p.equalsNode(other.hashMap.node, EqualityPredicate.linkKeyMatch)
        else if (other is WrapperMap<*, *>) p.equalsNode(other.builder.node, EqualityPredicate.linkValueMatch)
        else if (other is PersistentHashMap) p.equalsNode(other.node, EqualityPredicate.identityMatch)
        else if (other is EntryBuilder) p.equalsNode(other.node, EqualityPredicate.keyMatch)
        else super.equals(other)
    }

    override fun get(key: Any?): Any? = node.get(key.hashCode(), 0, key)

    override val entries: Set<Map.Entry<Any?, Any?>>
        get() = EntriesView(this)

    override val size: Int
        get() = count

    /**
     * A null from node.put means nothing changed, so this map is returned. Otherwise change() adds
     * to the count; for example a count of 3 plus 1 gives 4.
     */
    override fun put(key: Any?, value: Any?): PersistentHashMap = node.put(key, key.hashCode(), 0, value).let {
        if (it == null) this else PersistentHashMap(it.node(), it.change() + count)
    }

    override fun remove(key: Any?): PersistentHashMap = node.remove(key.hashCode(), 0, key).let {
        // An unchanged root returns this. A null root means the last entry went, giving the shared
        // empty map; otherwise the count drops by one.
        if (node === it) this else it?.run { PersistentHashMap(it, count - 1) } ?: emptyPersistentMap()
    }

    /**
     * A view of this [PersistentHashMap]'s keys.
     */
    override val keys: Set<Any?>
        get() = MapKeysView(this)

    /**
     * A view of this [PersistentHashMap]'s values.
     */
    override val values: Collection<Any?>
        get() = ValuesView(this)

    /**
     * An empty argument returns this without allocating a builder.
     */
    override fun putAll(m: Map<out Any?, Any?>): PersistentMap<Any?, Any?> = if (m.isEmpty()) this else EntryBuilder(this).let {
            it.putAll(m)
            it.build()
        }

    companion object {

        /**
         * Holds the singleton instance of the empty [PersistentHashMap].
         */
        val EMPTY = PersistentHashMap(HashNode.EMPTY_NODE, 0)
    }
}
