package story

/**
 * These strings are passed as animation names. Renaming one changes the key its animation is
 * registered under.
 */
internal object StoryTextEffectNames {
    /** Reveals the text one character at a time. */
    const val TEXT_TYPEWRITER = "Story_Text_Typewriter"

    /** Animates the alpha of the text. */
    const val TEXT_ALPHA = "Story_Text_Alpha"

    const val TEXT_LINE_BY_LINE = "Story_Text_LineByLine"

    const val TEXT_SIDELINES = "Story_Text_Sidelines"

    const val TEXT_LINE_BY_LINE_WITH_SHIFT = "Story_Text_LineByLineWithShift"

    const val TEXT_SIMPLE_UNDERLINE = "Story_Text_SimpleUnderline"

    const val TEXT_DOUBLE_LINES = "Story_Text_DoubleLines"
}
