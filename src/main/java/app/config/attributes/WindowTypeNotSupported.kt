/*
 * Records the class name of a window object that has no surface support.
 */
package app.config.attributes

data class WindowTypeNotSupported(val type: String): DisplayState
{
    constructor(win: Any): this(win.javaClass.name)
}
