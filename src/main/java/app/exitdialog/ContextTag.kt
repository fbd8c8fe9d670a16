/*
 * Wraps a string label as an inline value class, with predefined labels and readable toString.
 */
package app.exitdialog

@JvmInline
value class ContextTag(val value: String) {
    companion object {
        val NONE = 0
        val StoryMaker = ContextTag("StoryMaker")
        val ReelsMaker = ContextTag("ReelsMaker")
        val RemoveBg = ContextTag("RemoveBg")
    }

    override fun toString(): String = "ContextTag(value=$value)"
}
