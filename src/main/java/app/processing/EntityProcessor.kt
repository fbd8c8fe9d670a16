package app.processing

/**
 * The text engine as the app's component hands it out (the graph's index 2, the native
 * TextProcessorBinding): the font registry and the start-up components hold it under this type,
 * and the text pipeline reads it as the binding.
 */
interface EntityProcessor
