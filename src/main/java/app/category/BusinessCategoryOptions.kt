/*
 * Thirteen fixed business-category answer choices.
 */
package app.category

/**
 * Order is the order of the entries below, and Other is last.
 */
val BusinessCategoryOptions = listOf(
    Answer("Lifestyle"),
    Answer("Beauty & Fashion"),
    Answer("Fitness & Sport"),
    Answer("Health"),
    Answer("Business"),
    Answer("E-commerce"),
    Answer("Photography"),
    Answer("Art & Design"),
    Answer("Food"),
    Answer("Education"),
    Answer("Music"),
    Answer("Travel"),
    Answer("Other"),
)
