package app.datatypes

/** The uri's text, empty when there is none (a template card without a preview). */
fun Uri2?.toUriString(): String = orEmpty().value
