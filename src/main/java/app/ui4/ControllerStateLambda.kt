package app.ui4

// What ControllerState calls: its log line for an unknown tag, and the style name AppDialogHostKt
// keeps as its default.

/** ControllerState.remove's message for a tag it holds no entry for. */
class TagLogMessage(private val tag: String, @Suppress("unused") private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "Remove[$tag]: no entry"
}

/** The system UI's style; AppDialogHostKt's default. */
enum class SystemUiStyle { Default }
