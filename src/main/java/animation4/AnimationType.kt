package animation4

import kotlinx.serialization.Serializable

/** How a text layer animates in; [text] is the name TextParameters stores. */
@Serializable
enum class AnimationType(val text: String) {
    SIMPLE_TEXT("simple_text"),
    FADE_IN("fade_in"),
    ZOOM_IN("zoom_in"),
    MOVE_LEFT("move_left"),
    MOVE_RIGHT("move_right"),
    MOVE_UP("move_up"),
    MOVE_DOWN("move_down"),
    TYPEWRITER("typewriter"),
    BLINKING("blinking"),
    SIDELINES("sidelines"),
    LINE_BY_LINE("line_by_line"),
    SIMPLE_UNDERLINE("simple_underline"),
    DOUBLE_LINES("double_lines");

    fun typeName(): String = text
}
