/*
 * Key-value pair of non-null objects; equality compares both fields.
 */
package app.asset2

data class AssetsStorageEntry(@JvmField val key: Any, @JvmField val value: Any)
