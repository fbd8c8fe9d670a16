package app.color

/** What ends a pending request of [GuardedState]: it was dismissed (after its timeout, or by the host). */
enum class DismissedSignal { Dismissed }
