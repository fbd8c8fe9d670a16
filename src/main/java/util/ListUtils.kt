/*
 * Turns arrays, varargs and iterables into kotlinx-collections-immutable lists and maps, under
 * many static names that Java callers reach through @JvmStatic. Every vararg builder and every
 * Array builder that returns PersistentList goes through asList().toPersistentList(). toList,
 * toAnswerList and the Iterable helpers are typed as the read-only ImmutableList instead. asList
 * and lastOrNull hand back plain stdlib results.
 */
package util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.collections.immutable.toPersistentList

/** Builds the app's immutable lists (the served kotlinx-collections-immutable ones) from arrays and lists. */
object ListUtils {
    /**
     * An empty call gives an empty list; the items keep their argument order, and duplicates stay.
     */
    @JvmStatic
    fun <T> listOf(vararg items: T): PersistentList<T> = items.asList().toPersistentList()

    @JvmStatic
    fun <T> itemListOf(vararg items: T): PersistentList<T> = items.asList().toPersistentList()

    @JvmStatic
    fun <T> of(vararg items: T): PersistentList<T> = items.asList().toPersistentList()

    @JvmStatic
    fun <T> immutableListOf(vararg items: T): PersistentList<T> = items.asList().toPersistentList()

    @JvmStatic
    fun <T> listOfValues(vararg items: T): PersistentList<T> = items.asList().toPersistentList()

    /**
     * The JVM name toItemListOf keeps this vararg overload from clashing with the Array overload
     * below, since both take the same erased Object[] parameter.
     */
    @JvmStatic
    @JvmName("toItemListOf")
    fun <T> toItemList(vararg items: T): PersistentList<T> = items.asList().toPersistentList()

    /**
     * Takes an existing array without a spread, so toItemList(arrayOf(1, 2)) gives [1, 2].
     */
    @JvmStatic
    fun <T> toItemList(items: Array<out T>): PersistentList<T> = items.asList().toPersistentList()

    @JvmStatic
    fun <T> fromArray(items: Array<out T>): PersistentList<T> = items.asList().toPersistentList()

    @JvmStatic
    fun <T> listOfItems(items: Array<out T>): PersistentList<T> = items.asList().toPersistentList()

    /**
     * The result is typed as ImmutableList, so callers do not get the persistent add and remove
     * operations.
     */
    @JvmStatic
    fun <T> toList(array: Array<out T>): ImmutableList<T> = array.asList().toImmutableList()

    @JvmStatic
    fun <T> toAnswerList(array: Array<out T>): ImmutableList<T> = array.asList().toImmutableList()

    /**
     * Unlike the other helpers, this returns a view backed by the array, so later writes to the
     * array show through the list.
     */
    @JvmStatic
    fun <T> asList(items: Array<out T>): List<T> = items.asList()

    @JvmStatic
    fun <T> immutable(items: Iterable<T>): ImmutableList<T> = items.toImmutableList()

    @JvmStatic
    fun <T> toImmutable(items: Iterable<T>): ImmutableList<T> = items.toImmutableList()

    @JvmStatic
    fun <T> freeze(items: Iterable<T>): ImmutableList<T> = items.toImmutableList()

    /**
     * Gives null both for an empty list and for a list whose last element is null.
     */
    @JvmStatic
    fun <T> lastOrNull(items: List<T>): T? = items.lastOrNull()

    /**
     * persistentMapOf keeps insertion order, and with a duplicate key the last pair wins.
     */
    @JvmStatic
    fun <K, V> persistentMapOf(vararg pairs: Pair<K, V>): PersistentMap<K, V> = kotlinx.collections.immutable.persistentMapOf(*pairs)

    /**
     * The hash variant gives no promise about iteration order.
     */
    @JvmStatic
    fun <K, V> persistentHashMapOf(vararg pairs: Pair<K, V>): PersistentMap<K, V> = kotlinx.collections.immutable.persistentHashMapOf(*pairs)

    /** A route's parameters (QueryBuilder) as an immutable map, keeping their order. */
    @JvmStatic
    fun <K, V> toParameterMap(values: Map<K, V>): PersistentMap<K, V> = values.toPersistentMap()

    /** A read-only map of [pairs] (the served mapOf). */
    @JvmStatic
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)

    /** Modifier.alpha(alpha), under the name that the compiled-form code calls. */
    @JvmStatic
    fun withAlpha(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
}

/** The served `toPersistentList()`, under the name the files import (`util.toItemList`). */
fun <T> Iterable<T>.toItemList(): PersistentList<T> = toPersistentList()
