/*
 * Looks up shader filters by name in an EnumMap. As an IdSource, it takes its id from a
 * class-keyed ResourceKey and has nothing to release.
 */
package app.filter

import resources.ResourceKey
import app.ids.IdSource
import com.landetia.android.app.core.model.data.FilterName as Filter
import render.filter.ShaderFilter
import java.util.EnumMap

internal class FilterRepository(
    val filters: EnumMap<Filter, ShaderFilter>,
) : IdSource {
    /**
     * Returns null for any filter name that has no entry in the map.
     */
    fun getFilter(filterName: Filter): ShaderFilter? {
        return filters[filterName]
    }

    override fun nextId() = LOG.id

    override fun release() {}

    companion object {
        val LOG = ResourceKey(FilterRepository::class.java)
    }
}
