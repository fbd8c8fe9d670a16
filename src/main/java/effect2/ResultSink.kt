package effect2

/**
 * The raise scope a written-out suspend block runs in (the EGL create steps take it as their
 * scope and `raise` what failed): arrow's `Raise.raise` under the name those files import. It is
 * its own interface because javac cannot read arrow's Raise class file; [Releasable] is both.
 */
interface ResultSink<in E> {
    fun raise(r: E): Nothing
}
