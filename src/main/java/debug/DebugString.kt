package debug

/** A value's description for logs and debug reports: the text [describe] builds. */
inline fun debugString(describe: () -> String): String = describe()
