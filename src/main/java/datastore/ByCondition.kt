package datastore

/**
 * [PreferenceFilter] that selects items by the condition [filter].
 */
data class ByCondition(val filter: (Any?) -> Any?) : PreferenceFilter
