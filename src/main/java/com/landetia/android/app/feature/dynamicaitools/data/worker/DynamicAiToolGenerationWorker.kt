/*
 * Binds the generic generation-flow worker to the dynamic AI tool start adapter, which is injected
 * through the constructor. It fixes the job id type to String and the start failure type to the
 * imported failure model. The base class runs the upload and start steps; this subclass only
 * supplies the adapter and the two serializers the base uses to write the failure payload and the
 * id into the output Data.
 */
package com.landetia.android.app.feature.dynamicaitools.data.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.landetia.android.app.generationflow.android.api.GenerationFlowWorker
import dynamicaitooldata.DynamicAiToolStartAdapter
import com.landetia.android.app.feature.dynamicaitools.core.model.DynamicAiToolStartInput as DynamicAiToolInput
import com.landetia.android.app.feature.dynamicaitools.core.model.DynamicAiToolStartFailure as DynamicAiToolStartFailureSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

internal class DynamicAiToolGenerationWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    override val startAdapter: DynamicAiToolStartAdapter,
) : GenerationFlowWorker<DynamicAiToolInput, String, DynamicAiToolStartFailureSerializer>(appContext, workerParams) {
    override val serializer: KSerializer<DynamicAiToolStartFailureSerializer> =
        DynamicAiToolStartFailureSerializer.serializer()
    override val idSerializer: KSerializer<String> = String.serializer()
}
