/*
 * Eleven category choices; unlike BusinessCategoryOptions, it has no Lifestyle or Business.
 */
package app.category

val CategoryShortListOptions = listOf(
    Answer("E-commerce"),
    Answer("Beauty & Fashion"),
    Answer("Fitness & Sport"),
    Answer("Health"),
    Answer("Art & Design"),
    Answer("Photography"),
    Answer("Education"),
    Answer("Music"),
    Answer("Travel"),
    Answer("Food"),
    Answer("Other"),
)
