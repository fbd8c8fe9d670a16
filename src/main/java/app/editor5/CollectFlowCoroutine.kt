/*
 * Suspends while collecting every value of the flow into a new StateCollector built from the given
 * notifier, controller, dialog controller and analytics.
 */
package app.editor5

import app.analytics.events2.Analytics
import app.stories.StateCollector
import app.ui4.ConfirmDialogController
import app.ui4.MessageNotifier
import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes, fails or is cancelled; the trailing 3 is passed to
 * StateCollector unchanged.
 */
suspend fun collectFlowCoroutine(
    flow: Flow<*>,
    notifier: MessageNotifier,
    controller: EditorController,
    dialogController: ConfirmDialogController,
    analytics: Analytics
) = flow.collect(StateCollector(notifier, controller, dialogController, analytics, 3))
