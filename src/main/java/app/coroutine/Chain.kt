package app.coroutine

/** An entry that holds references: loading ([LoadingState]) or loaded ([LoadedEntry]). */
interface Chain : Entry
