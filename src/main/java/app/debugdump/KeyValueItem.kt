/*
 * Holds one key and its text value, one row of a boxed report.
 */
package app.debugdump

data class KeyValueItem(
	val key: String,
	val value: String,
) {
	/**
	 * Prints as Item(...) instead of the data class's default KeyValueItem(...) prefix.
	 */
	override fun toString(): String = "Item(key=$key, value=$value)"
}
