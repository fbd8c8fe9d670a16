package gk

/**
 * The short name that compiled `when` expressions throw when no branch matches (`throw gk.n_2(0)`):
 * the served kotlin.NoWhenBranchMatchedException; the Int is the shrinker's id of the merged class.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun n_2(id: Int): Throwable = NoWhenBranchMatchedException()
