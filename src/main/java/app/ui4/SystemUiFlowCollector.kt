/*
 * Turns reads of sourceState into a snapshot flow and suspends while collecting it into a wrapped
 * collector that also gets the controller and dataState.
 */
package app.ui4

import androidx.compose.runtime.snapshotFlow
import app.flow.CollectorWrapper
import app.reels2.SwitchingFlowCollector

suspend fun collectSystemUiFlow(
    sourceState: T.i0_2,
    controller: u0.a_2,
    dataState: T.e0_2<Any?>
) {
    snapshotFlow(SnapshotReader(sourceState, 1))
        .collect(CollectorWrapper(SwitchingFlowCollector(controller, sourceState, dataState, 4), 13))
}
