package app.logging.messages

/** The video export's log lines by [kind], built when written; 2 names the codec configuration chosen. */
class ExportLogMessages(private val value: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            2 -> "Codec configuration: $value"
            else -> throw NoWhenBranchMatchedException()
        }
}
