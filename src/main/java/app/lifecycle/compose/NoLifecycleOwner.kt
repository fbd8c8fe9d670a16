/*
 * A fallback that throws IllegalStateException every time it is invoked and never returns.
 */
package app.lifecycle.compose

object NoLifecycleOwner : () -> Nothing {

    override operator fun invoke(): Nothing {
        throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
    }
}
