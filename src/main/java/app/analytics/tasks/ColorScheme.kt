package app.analytics.tasks

import app.navigation.EntryScreen

/** The editor route's "context" read back (app/editor4/ContextRouteCollector). */
object ColorScheme {
    /** The screen whose [EntryScreen.value] is [token]; null when no screen has it. */
    fun parseEntry(token: String): EntryScreen? = EntryScreen.entries.firstOrNull { it.value == token }
}
