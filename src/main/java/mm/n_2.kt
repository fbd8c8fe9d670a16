package mm

/**
 * A message lambda of the shared EGL context (merged kinds): kind 5 is the log line of a
 * framebuffer that is not complete (EglFenceTask). Its other kinds are named by no compiled caller.
 */
class n_2(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> "Framebuffer incomplete"
        else -> throw NoWhenBranchMatchedException()
    }
}
