/*
 * Sets the step to Complete, waits 300 ms, then passes RenderMode.Install to stateHolder.e1.
 */
package app.flow8

import kotlinx.coroutines.delay

suspend fun installAfterDelayJob(controller: PaywallStateHolder) {
    controller.setStep(PageIndexResult.Complete)
    delay(300L)
    controller.stateHolder.e1(RenderMode.Install)
}
