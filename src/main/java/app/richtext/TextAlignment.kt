package app.richtext

/**
 * How each laid-out line sits within the layout width.
 */
enum class TextAlignment { Left, Center, Right }
