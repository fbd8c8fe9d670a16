package app.ui4

// Written from ControllerState's calls (rule 3): its two snapshot reads, its log line for an
// unknown tag, and the style name AppDialogHostKt keeps as its default.

/** Kind 0: the entry of the active tag (ControllerState.currentEntryState); kind 1: that entry's bar data (uiDataFlow). */
class ControllerStateLambda(private val state: ControllerState, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> state.entries[state.activeTag.value]
        else -> (state.currentEntryState.value as ProductQuery?)?.data
    }
}

/** ControllerState.remove's message for a tag it holds no entry for. */
class TagLogMessage(private val tag: String, @Suppress("unused") private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "Remove[$tag]: no entry"
}

/** The system UI's style; AppDialogHostKt's default. */
enum class SystemUiStyle { Default }
