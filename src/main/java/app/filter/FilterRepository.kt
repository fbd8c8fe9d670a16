package app.filter

import app.android.Logger2
import app.ids.IdSource
import com.landetia.android.app.core.model.data.FilterName as Filter
import render.filter.ShaderFilter
import java.util.EnumMap

class FilterRepository(
    val filters: EnumMap<Filter, ShaderFilter>,
) : IdSource {
    /**
     * Returns null when no shader is registered for the given filter.
     */
    fun getFilter(filterName: Filter): ShaderFilter? {
        return filters[filterName]
    }

    override val id = LOG.id

    override fun release() {}

    companion object {
        val LOG = Logger2(FilterRepository::class.java)
    }
}
