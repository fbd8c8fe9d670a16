/*
 * Emits the update states for one check. It emits NoUpdateState when resolveUpdateType finds
 * nothing to offer. Otherwise it emits every result of Play's update flow, wrapped in an
 * UpdateSession carrying the resolved type. One random flowId tags all sessions from a single
 * collect call, so separate calls carry different ids.
 */
package app.update

import app.update2.NoUpdateState
import app.update2.UpdateState
import com.google.android.play.core.ktx.requestUpdateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class UpdateStateCollector(
    private val updateManager: InAppUpdateManager,
    private val config: app.update2.UpdateConfig
) {

    suspend fun collect(collector: FlowCollector<UpdateState>) {
        val updateType = updateManager.resolveUpdateType(config)
        if (updateType == null) {
            collector.emit(NoUpdateState)
        } else {

            val flowUuid = java.util.UUID.randomUUID()

            val states = updateManager.manager
                .requestUpdateFlow()
                .map { item ->
                    UpdateSession(
                        type = updateType,
                        update = item,
                        flowId = flowUuid
                    )
                }

            collector.emitAll(states)
        }
    }

}
