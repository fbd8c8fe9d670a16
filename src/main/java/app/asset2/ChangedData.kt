/*
 * Pairs an AssetChange with its data, which may be null.
 */
package app.asset2

data class ChangedData<out T : Any>(@JvmField val change: AssetChange, @JvmField val data: T?)
