/*
 * A preference key with a nullable Long value, printed as Preference.
 */
package app.analytics3

data class PreferenceEntry(
    val key: String,
    val value: Long?,
) {
    override fun toString(): String {
        return "Preference(key=$key, value=$value)"
    }
}
