package app.network2

/**
 * How a scope or resource ended: completed (Empty), cancelled (CancelledOutcome) or failed
 * (FailureOutcome). Release steps receive it.
 */
abstract class FrameSource {
    object Empty : FrameSource() {
        override fun toString(): String = "Completed"
    }
}

/** The completed outcome under the name its importers use. */
val Empty: FrameSource.Empty get() = FrameSource.Empty
