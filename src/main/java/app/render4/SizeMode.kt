package app.render4

/** How a GL host's surface is sized: [Fill] takes the view's layout size, [Fixed] exactly its width and height. */
sealed interface SizeMode {
    data object Fill : SizeMode

    data class Fixed(val width: Int, val height: Int) : SizeMode
}
