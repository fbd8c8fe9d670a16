/*
 * Pairs a filter name with a float strength and is encoded by FilterSerializer. CHILD_SERIALIZERS
 * gives the serializer for the name and null for the strength.
 */
package app.media13

import com.landetia.android.app.core.model.data.FilterName as FilterType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = FilterSerializer::class)
data class Filter(val name: FilterType, val strength: Float) {

    companion object {
        val CHILD_SERIALIZERS: Array<KSerializer<*>?> =
            arrayOf<KSerializer<*>?>(FilterType.serializer(), null)
    }
}
