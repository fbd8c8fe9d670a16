/*
 * Six fixed answer choices for the type of content.
 */
package app.category

val ContentTypeOptions = listOf(
    Answer("Photos"),
    Answer("Videos"),
    Answer("Text"),
    Answer("Music"),
    Answer("Stickers and GIFs"),
    Answer("Filters"),
)
