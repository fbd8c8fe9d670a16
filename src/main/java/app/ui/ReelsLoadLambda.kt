/*
 * Runs a suspending block for a ReelsViewModel against a Sink as a resumable state machine. invoke
 * calls create, which builds a fresh instance holding the sink in value, and then drives
 * invokeSuspend on that instance. In invokeSuspend, label 0 starts a ScopeLauncher under
 * coroutineScope, and label 1 handles the resumption after it completes.
 */
package app.ui

import app.reel.sink.Sink
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ReelsLoadLambda(completion: mk.a_2<Any?>?, @JvmField val viewModel: ReelsViewModel) : ok.j(2, completion),
    Function2<Sink, mk.a_2<Any?>, Any?> {
  @JvmField var value: Any? = null
  @JvmField var label = 0

  override fun create(value: Any?, completion: mk.a_2<*>): mk.a_2<Unit> {
    val cont = ReelsLoadLambda(completion as mk.a_2<Any?>, viewModel)
    cont.value = value
    return cont
  }

  override fun invoke(p1: Sink, p2: mk.a_2<Any?>): Any? {
    // Each call works on a new instance, so this instance's label and value are never advanced by
    // invoke.
    return (create(p1, p2) as ReelsLoadLambda).invokeSuspend(Unit)
  }

  override fun invokeSuspend(result: Any?): Any? {
    val COROUTINE_SUSPENDED = nk.a_2.COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        gk.s_2.b(result)
        val sink = value as Sink
        val block = ScopeLauncher(viewModel, sink, null)
        // Set before starting, so that if the scope suspends, resumption re-enters invokeSuspend
        // in branch 1 instead of launching again.
        label = 1
        // Runs the launcher inside coroutineScope, resuming this continuation when it completes
        val scope: suspend (suspend CoroutineScope.() -> Unit) -> Unit = ::coroutineScope
        if (scope.startCoroutineUninterceptedOrReturn(block as suspend CoroutineScope.() -> Unit, this) === COROUTINE_SUSPENDED) {
          return COROUTINE_SUSPENDED
        }
      }
      // Reached only on resumption, after coroutineScope has finished the launcher; nothing
      // further runs before returning Unit.
      1 -> {
        gk.s_2.b(result)
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }
}
