package compat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The plain call form of composables for the compiled-form code, which holds a [Composer] but is no
 * @Composable function itself: [content] runs in that composer's composition (a composable
 * lambda is, on the JVM, a function of the composer and the changed flags).
 */
@Suppress("UNCHECKED_CAST")
fun Composer.compose(content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(this, 0)
}

/** [compose] for a composable that returns a value (a remembered state, a view model, ...). */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.composeValue(content: @Composable () -> T): T =
    (content as (Composer, Int) -> T)(this, 0)
