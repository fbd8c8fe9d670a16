package app.assets2

/**
 * An entry of a bundled asset tree: a [File2] or a [Directory] of further entries.
 */
sealed interface Node
