/*
 * Sets the step to Prepare, then passes Download to stateHolder.e1. When the current mode is CTA,
 * it first sets ctaEnabled to false and waits 100 ms.
 */
package app.flow8

import kotlinx.coroutines.delay

suspend fun prepareDownloadJob(controller: PaywallStateHolder) {
    controller.setStep(PageIndexResult.Prepare)
    val currentState = controller.stateHolder.L.value
    if (currentState != RenderMode.CTA) {
        controller.stateHolder.e1(RenderMode.Download)
    } else {
        controller.ctaEnabled.value = false
        delay(100L)
        controller.stateHolder.e1(RenderMode.Download)
    }
}
