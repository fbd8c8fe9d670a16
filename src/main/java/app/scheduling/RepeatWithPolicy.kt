package app.scheduling

import app.dispatch2.RepeatPolicy
import app.dispatch2.ScopeHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs [block] in this holder's scope at once and again after each [RepeatPolicy.interval], up to
 * [RepeatPolicy.times] runs, while [condition] holds; it ends with the scope.
 */
internal fun ScopeHolder.repeatWithPolicy(
  policy: RepeatPolicy,
  condition: () -> Boolean,
  block: suspend (ScopeHolder) -> Unit,
): Job = scope.launch {
  repeat(policy.times) {
    if (!condition()) return@launch
    block(this@repeatWithPolicy)
    delay(policy.interval)
  }
}
