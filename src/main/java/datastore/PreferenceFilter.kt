package datastore

/** Which items of a [DataStoreAccessor]'s store a read selects: [ById], [ByCondition] or [AllEntries]. */
interface PreferenceFilter

/** Selects every item. */
object AllEntries : PreferenceFilter
