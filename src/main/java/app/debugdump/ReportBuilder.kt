package app.debugdump

class ReportBuilder {
	val entries: MutableList<KeyValueItem> = mutableListOf()
	/**
	 * mutableMapOf keeps insertion order, so categories stay in the order they were first added.
	 */
	val categories: MutableMap<String, MutableList<KeyValueItem>> = mutableMapOf()
	var header: String? = null

	fun addEntry(
		key: String,
		value: String,
	) {
		entries.add(KeyValueItem(key = key, value = value))
	}

	fun addEntries(
		name: String,
		vararg items: Pair<String, String>,
	) {
		// The category is created even when no items are passed.
		val categoryItems = categories.getOrPut(name) { ArrayList() }
		val mapped = ArrayList<KeyValueItem>(items.size)
		for (item in items) {
			val itemKey = item.first
			val itemValue = item.second
			mapped.add(KeyValueItem(key = itemKey, value = itemValue))
		}
		categoryItems.addAll(mapped)
	}

	/** Each key of the bundle as an entry, with its value as text. */
	fun addBundle(bundle: android.os.Bundle) {
		for (key in bundle.keySet()) addEntry(key, bundle.get(key).toString())
	}

	fun addItem(
		category: String,
		itemKey: String,
		itemValue: String,
	) {
		val categoryItems = categories.getOrPut(category) { ArrayList() }
		categoryItems.add(KeyValueItem(key = itemKey, value = itemValue))
	}

	/**
	 * Draws the report as a box: the header, the entries, then each category under its name.
	 * Keys are padded to the widest key, and the box is as wide as its widest line.
	 */
	fun build(): String {
		val rows = entries + categories.values.flatten()
		val keyWidth = rows.maxOfOrNull { it.key.length } ?: 0
		val rowWidth = keyWidth + (rows.maxOfOrNull { it.value.length } ?: 0) + 5
		val titles = listOfNotNull(header) + categories.keys
		val width = maxOf(rowWidth, (titles.maxOfOrNull { it.length } ?: 0) + 2)
		val buffer = StringBuilder()
		fun line(left: Char, right: Char) = buffer.append(left).append("━".repeat(width)).append(right).append('\n')
		fun title(text: String) = buffer.append("┃ ").append(text.padEnd(width - 2)).append(" ┃").append('\n')
		line('┏', '┓')
		header?.let { title(it); line('┣', '┫') }
		appendRows(buffer, entries, keyWidth, width)
		for ((name, items) in categories) {
			line('┣', '┫')
			title(name)
			appendRows(buffer, items, keyWidth, width)
		}
		line('┗', '┛')
		return buffer.toString()
	}

	companion object {
		// Writes each row as a boxed "┃ key: value ┃" line padded to the given widths
		@JvmStatic
		fun appendRows(
			buffer: StringBuilder,
			rows: MutableList<KeyValueItem>,
			maxContentWidth: Int,
			totalWidth: Int,
		) {
			for (row in rows) {
				// Values line up one column past the widest key. With maxContentWidth 10 and key
				// "id", padding is 10.
				val padding = maxContentWidth - row.key.length + 2
				buffer.append("┃ ")
				buffer.append(row.key)
				buffer.append(":")
				for (index in 0 until padding) {
					buffer.append(" ")
				}
				buffer.append(row.value)
				// With totalWidth 40 and value "abc" this gives 40-2-3-10-3 = 22. A negative
				// result adds no spaces, and the border then shifts right.
				val rightPadding = totalWidth - row.key.length - row.value.length - padding - 3
				for (index in 0 until rightPadding) {
					buffer.append(" ")
				}
				buffer.append(" ┃").append('\n')
			}
		}
	}
}
