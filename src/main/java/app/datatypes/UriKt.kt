package app.datatypes

fun Uri2.Companion.checkUriCompanion(){}

val ZERO = 0x00

/**
 * Without "://" the whole value comes back as the scheme.
 */
fun Uri2.getScheme() = value.split("://")
    .firstOrNull()
    .orEmpty()

// A missing Uri falls back to the empty one.
fun Uri2?.orEmpty(): Uri2 = this ?: run {
    Uri2.checkUriCompanion()
    Uri2("")
}

fun Uri2.isEmpty(): Boolean = value == ""

fun Uri2.isEmptyString(): Boolean = isEmpty()
