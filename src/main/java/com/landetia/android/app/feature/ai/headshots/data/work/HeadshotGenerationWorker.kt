/*
 * Background job that uploads photos and starts a headshot generation for a pack. doWork reads the
 * input, waits briefly for connectivity, uploads, starts the generation with the returned URLs,
 * tracks an analytics event, refreshes the generated packs and outputs the id and URLs. A
 * GenerationProgress is republished after each stage. Missing input, a failed upload or a failed
 * start ends as failure, and no connection in time ends as retry.
 */
package com.landetia.android.app.feature.ai.headshots.data.work

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import app.analytics.events2.Analytics
import analytics.GenerationStartedEvent

import com.landetia.android.app.feature.ai.headshots.core.Gender

import generation.GenerationProgress
import generation.GenerationWorkInput

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

import app.logging.Logger2 as AppLogger

import media.PhotoPath

import app.connectivity.ConnectionManager

import operation.OperationError
import operation.OperationSuccess

import params.Age

import repository.GeneratedPacksRepository
import repository.HeadshotsRepository

class HeadshotGenerationWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val repository: HeadshotsRepository,
    private val headshotsGeneratedPacksRepository: GeneratedPacksRepository,
    private val connectionManager: ConnectionManager,
    private val analytics: Analytics,
) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val TAG = "HeadshotGenerationWorker"

        /**
         * Bounds only the connectivity wait, not the upload or the generation start.
         */
        private val GENERATION_TIMEOUT = 3.seconds
    }

    override suspend fun doWork(): Result {
        val inputData = inputData
        // A missing required key fails the work permanently instead of retrying.
        val workInput = extractGenerationWorkInput(inputData) ?: run {
            AppLogger.error("Failed to retrieve input data", tag = TAG)
            return Result.failure()
        }

        // Starts with no id and no URLs; each later stage copies this value and publishes it
        // again.
        var progress = GenerationProgress(
            generationId = null,
            uploadedUrls = emptyList(),
        )
        setProgress(progress.toData())

        // Waits for a connected state for at most three seconds. If none arrives, the work
        // returns retry.
        withTimeoutOrNull(GENERATION_TIMEOUT) {
            connectionManager.networkFlow
                .first { isConnected -> isConnected }
        } ?: return Result.retry()

        // An upload error fails the work at once, so no generation is started.
        val uploadedUrls = when (val uploadResult = repository.uploadPhotos(workInput.photos)) {
            is OperationSuccess -> {
                val urls = uploadResult.value
                AppLogger.info("${urls.size} photos uploaded", tag = TAG)
                urls
            }

            is OperationError -> {
                AppLogger.warn("Failed to upload photos: ${uploadResult.value}", tag = TAG)
                return Result.failure()
            }
        }
        progress = progress.copy(uploadedUrls = uploadedUrls)
        setProgress(progress.toData())

        // Gender and age may be null here when their input keys were absent.
        val generationId = when (val startResult = repository.startGeneration(
            packId = workInput.packId,
            photoUrls = uploadedUrls,
            gender = workInput.gender,
            age = workInput.age,
        )) {
            is OperationSuccess -> {
                // Tracked only after a successful start; packPhotos is the local photo count as a
                // string, and gender is its apiValue or null.
                analytics.track(
                    GenerationStartedEvent(
                        packName = workInput.packName,
                        packPhotos = workInput.photos.size.toString(),
                        gender = workInput.gender?.apiValue,
                        price = workInput.price,
                    ),
                )
                startResult.value
            }

            is OperationError -> {
                AppLogger.warn("Failed to start generation: ${startResult.value}", tag = TAG)
                return Result.failure()
            }
        }
        progress = progress.copy(generationId = generationId)
        AppLogger.info("Generation started: $generationId", tag = TAG)
        setProgress(progress.toData())

        // The return value of this refresh is not used.
        headshotsGeneratedPacksRepository.updateGeneratedPacks()
        AppLogger.info("Generated packs updated", tag = TAG)

        // The URLs are stored as an array because Data holds arrays, not lists.
        val outputData = workDataOf(
            "GENERATION_ID" to generationId,
            "UPLOADED_URLS" to uploadedUrls.toTypedArray(),
        )

        return Result.success(outputData)
    }

    private fun extractGenerationWorkInput(data: Data): GenerationWorkInput? {
        // -1 means absent, so an age of -1 itself cannot be passed.
        val age = data.getInt("AGE", -1).takeIf { it != -1 }
        // PACK_ID, PHOTOS and PACK_NAME are required; if any is missing, this returns null.
        val packId = data.getString("PACK_ID") ?: return null
        val packPhotos = data.getStringArray("PHOTOS")?.map { PhotoPath(it) } ?: return null
        // Index into Gender.entries: 1 gives Female, and -1 or a missing key gives null.
        val gender = data.getInt("GENDER", -1).takeIf { it != -1 }?.let { Gender.entries[it] }
        val packName = data.getString("PACK_NAME") ?: return null
        // A missing PRICE defaults to 0 rather than failing.
        val price = data.getInt("PRICE", 0)
        return GenerationWorkInput(
            packId = packId,
            photos = packPhotos,
            gender = gender,
            age = if (age != null) Age(age) else null,
            packName = packName,
            price = price,
        )
    }
}
