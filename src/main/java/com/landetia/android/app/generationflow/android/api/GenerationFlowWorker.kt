/*
 * Runs one generation job as a WorkManager coroutine job. It decodes the input from a JSON string,
 * uploads it through the start adapter, then starts generation with the upload result, publishing
 * the stage name as progress before each step. Subclasses provide the adapter and the serializers
 * for the start failure and the id. Every path ends in one of three results: a retry for
 * no-internet or 5xx upload failures while attempts remain, a failure tagged with a kind string,
 * or success holding the encoded id.
 */
package com.landetia.android.app.generationflow.android.api

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dynamicaitooldata.DynamicAiToolStartAdapter
import generationflow.GenerationFlowJson
import kotlinx.serialization.KSerializer
import outcome.Outcome
import upload.UploadFailure

public abstract class GenerationFlowWorker<Input : Any, Id : Any, E : Any>(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    public abstract val startAdapter: DynamicAiToolStartAdapter
    public abstract val serializer: KSerializer<E>
    public abstract val idSerializer: KSerializer<Id>

    override suspend fun doWork(): Result {
        // A missing input string and one that fails to decode both end in the same malformed_input
        // failure, and neither case is retried.
        val inputJson = inputData.getString(KEY_INPUT_JSON)
            ?: return Result.failure(malformedInputData())

        val input = runCatching {
            GenerationFlowJson.decode(startAdapter.inputDeserializer, inputJson)
        }.getOrElse {
            return Result.failure(malformedInputData())
        }

        // Without the max-attempts key the budget is 1, so nothing is retried. With 3,
        // runAttemptCount 0 and 1 still allow a retry, while 2 gives 3 < 3, false, so the third
        // run fails for good.
        val maxAttempts = inputData.getInt(KEY_ENGINE_MAX_ATTEMPTS, 1)
        val hasRetryBudget = runAttemptCount + 1 < maxAttempts

        setProgress(workDataOf(KEY_STAGE to STAGE_UPLOADING))

        return when (val uploadResult = startAdapter.upload(input)) {
            is Outcome.Failure -> when (uploadResult.error) {
                is UploadFailure.NoInternet -> if (hasRetryBudget) Result.retry() else {
                    // Once the budget is spent, this failure records only its kind string, with no
                    // payload.
                    Result.failure((uploadResult.error as UploadFailure.NoInternet).toFailureData())
                }

                is UploadFailure.Backend -> {
                    val backendCode = (uploadResult.error as UploadFailure.Backend).code
                    // Only server-side (5xx) errors are retried, and only while attempts remain.
                    if (backendCode in 500..599 && hasRetryBudget) Result.retry() else {
                        val backendFailure = uploadResult.error as UploadFailure.Backend
                        Result.failure(backendFailure.toFailureData())
                    }
                }

                is UploadFailure.General -> Result.failure((uploadResult.error as UploadFailure.General).toFailureData())
            }

            is Outcome.Success -> {
                setProgress(workDataOf(KEY_STAGE to STAGE_STARTING))

                // Start runs only after a successful upload and receives its value; no start
                // outcome is ever retried.
                val startResult = startAdapter.start(uploadResult.value)

                // A start failure is tagged feature and its error is written as JSON with the
                // subclass serializer; a success writes the id as JSON under the id key.
                when (startResult) {
                    is Outcome.Failure -> Result.failure(
                        workDataOf(
                            KEY_FAILURE_KIND to FAILURE_KIND_FEATURE,
                            KEY_FAILURE_PAYLOAD to GenerationFlowJson.encode(serializer, startResult.error as E),
                        ),
                    )

                    is Outcome.Success -> Result.success(
                        workDataOf(
                            KEY_ID to GenerationFlowJson.encode(idSerializer, startResult.value as Id),
                        ),
                    )
                }
            }
        }
    }

    /**
     * These strings are the Data keys and values the worker reads and writes, so changing one
     * changes what enqueuers and observers of the work must use.
     */
    private companion object {
        const val KEY_INPUT_JSON = "input_json"
        const val KEY_ENGINE_MAX_ATTEMPTS = "engine_max_attempts"
        const val KEY_STAGE = "stage"
        const val KEY_ID = "id"
        const val KEY_FAILURE_KIND = "failure_kind"
        const val KEY_FAILURE_PAYLOAD = "failure_payload"
        const val KEY_FAILURE_BACKEND_CODE = "failure_backend_code"
        const val STAGE_UPLOADING = "uploading"
        const val STAGE_STARTING = "starting"
        const val FAILURE_KIND_MALFORMED_INPUT = "malformed_input"
        const val FAILURE_KIND_FEATURE = "feature"
        const val FAILURE_KIND_UPLOAD_NO_INTERNET = "upload_no_internet"
        const val FAILURE_KIND_UPLOAD_GENERAL = "upload_general"
        const val FAILURE_KIND_UPLOAD_BACKEND = "upload_backend"

        fun malformedInputData(): Data = workDataOf(KEY_FAILURE_KIND to FAILURE_KIND_MALFORMED_INPUT)

        /**
         * Each upload failure maps to its own kind string; Backend also keeps its code and
         * payload, General its payload, and NoInternet nothing more.
         */
        fun UploadFailure.toFailureData(): Data = when (this) {
            is UploadFailure.NoInternet -> workDataOf(
                KEY_FAILURE_KIND to FAILURE_KIND_UPLOAD_NO_INTERNET,
            )

            is UploadFailure.General -> workDataOf(
                KEY_FAILURE_KIND to FAILURE_KIND_UPLOAD_GENERAL,
                KEY_FAILURE_PAYLOAD to payload,
            )

            is UploadFailure.Backend -> workDataOf(
                KEY_FAILURE_KIND to FAILURE_KIND_UPLOAD_BACKEND,
                KEY_FAILURE_BACKEND_CODE to code,
                KEY_FAILURE_PAYLOAD to payload,
            )
        }
    }
}
