package app.datatypes

/** The name the editor's model and media types use for a colour; [Color2] is the one that holds it. */
typealias Color = Color2
