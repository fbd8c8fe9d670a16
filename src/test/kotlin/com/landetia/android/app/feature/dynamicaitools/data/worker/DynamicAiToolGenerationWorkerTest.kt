/*
 * Drives DynamicAiToolGenerationWorker's doWork directly, without WorkManager, against a fake
 * adapter whose upload and start answers each test chooses. run packs the input JSON and an
 * attempt limit of 3 into hand-built WorkerParameters, sets the run attempt count, and returns the
 * worker's Result. The tests check that start receives the uploaded input rather than the raw one.
 * They also check how each upload or start outcome becomes a success, a retry or a failure, and
 * which keys the failure output carries.
 */
package com.landetia.android.app.feature.dynamicaitools.data.worker

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.Futures
import com.landetia.android.app.feature.dynamicaitools.core.model.DynamicAiToolStartFailure
import com.landetia.android.app.feature.dynamicaitools.core.model.DynamicAiToolStartInput
import dynamicaitooldata.DynamicAiToolStartAdapter
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import outcome.Outcome
import upload.UploadFailure

@RunWith(RobolectricTestRunner::class)
class DynamicAiToolGenerationWorkerTest {
    /**
     * Fixed answers: upload returns `upload` whatever it is given, and start returns `start` (by
     * default a success with "gen-1") and records its input in started.
     */
    private class Backend(
        val upload: Outcome<DynamicAiToolStartInput, UploadFailure>,
        val start: Outcome<String, DynamicAiToolStartFailure> = Outcome.Success("gen-1"),
    ) : DynamicAiToolStartAdapter {
        /**
         * Stays null unless start was called, so a test can tell whether a run stopped at the
         * upload.
         */
        var started: DynamicAiToolStartInput? = null
        override val inputDeserializer = DynamicAiToolStartInput.serializer()
        override suspend fun upload(input: DynamicAiToolStartInput) = upload
        override suspend fun start(input: DynamicAiToolStartInput) = start.also { started = input }
    }

    /**
     * The raw input as the worker reads it under "input_json"; uploaded is what the fake upload
     * answers, with the local path replaced by a URL and the key kept.
     */
    private val input = """{"inputPaths":["/photos/1.jpg"],"key":"ghibli"}"""
    private val uploaded = DynamicAiToolStartInput(listOf("https://cdn/1.jpg"), "ghibli")

    private fun run(backend: Backend, json: String? = input, attempt: Int = 0): Result = runBlocking {
        val executor = Executors.newSingleThreadExecutor()
        // attempt is the zero-based run count; with a limit of 3, attempt 2 is the last one.
        val data = workDataOf("input_json" to json, "engine_max_attempts" to 3)
        // The two trailing lambdas are the progress and foreground updaters, answered at once with
        // completed futures.
        val params = WorkerParameters(
            UUID.randomUUID(), data, emptyList(), WorkerParameters.RuntimeExtras(), attempt, 0,
            executor, Dispatchers.Default, WorkManagerTaskExecutor(executor),
            androidx.work.DelegatingWorkerFactory(),
            { _, _, _ -> Futures.immediateFuture(null) },
            { _, _, _ -> Futures.immediateFuture(null) },
        )
        DynamicAiToolGenerationWorker(ApplicationProvider.getApplicationContext(), params, backend).doWork()
    }

    @Test
    fun startsOnTheUploadedInputAndAnswersTheGenerationId() {
        val backend = Backend(Outcome.Success(uploaded))
        // The id comes back JSON-encoded, so the stored string carries its own quotes.
        assertEquals(Result.success(workDataOf("id" to "\"gen-1\"")), run(backend))
        assertEquals(uploaded, backend.started)
    }

    @Test
    fun retriesServerErrorsWhileAttemptsRemainAndReportsTheRest() {
        val busy = Backend(Outcome.Failure(UploadFailure.Backend(503, "busy")))
        // A 503 at attempt 0 of 3 asks WorkManager to retry.
        assertEquals(Result.retry(), run(busy))
        // At attempt 2, the last of three, the same 503 is final, and its code and body are copied
        // into the output.
        assertEquals(
            Result.failure(workDataOf("failure_kind" to "upload_backend", "failure_backend_code" to 503, "failure_payload" to "busy")),
            run(busy, attempt = 2),
        )
        // A client error is final at once, and so is a start refused by the backend.
        assertEquals("upload_backend", run(Backend(Outcome.Failure(UploadFailure.Backend(400, "bad"))))
            .outputData.getString("failure_kind"))
        // The upload succeeds, so the refusal comes from start; its kind is "feature" and its
        // payload is the failure serialized as JSON, decoded back below.
        val refused = run(Backend(Outcome.Success(uploaded), Outcome.Failure(DynamicAiToolStartFailure.Server("no credits"))))
        assertEquals("feature", refused.outputData.getString("failure_kind"))
        assertEquals(
            DynamicAiToolStartFailure.Server("no credits"),
            kotlinx.serialization.json.Json.decodeFromString(
                DynamicAiToolStartFailure.serializer(), refused.outputData.getString("failure_payload")!!,
            ),
        )
        // Unparsable input fails at once with only the kind, even though this backend would ask
        // for a retry, so the parse failure wins over the upload's answer.
        assertEquals(Result.failure(workDataOf("failure_kind" to "malformed_input")), run(busy, json = "{"))
    }
}
