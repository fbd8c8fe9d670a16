package app.richtext

/**
 * The line break a shaped glyph carries after it: none, a break opportunity (a space) or a
 * mandatory break (a newline). TextEntityHelper ends a word at every glyph that carries one.
 */
enum class Rectangle { None, Soft, Hard }
