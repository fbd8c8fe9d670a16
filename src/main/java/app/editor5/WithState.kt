package app.editor5

/**
 * Event wrapping the function [fn].
 */
@JvmInline
value class WithState(
    val fn: (Any?) -> Unit,
) : EventHandler
