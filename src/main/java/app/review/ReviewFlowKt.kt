/*
 * Runs an in-app review and suspends until it finishes. The request path either builds an
 * already-failed task when the manager has no service client, or registers a ContinuationHolder
 * with the client and posts a service request to the client's handler. The launch path starts a
 * dialog wrapper activity whose result receiver gets another holder, or uses a completed task for
 * fake review info. Both paths end in awaitTask, which turns Task callbacks into a cancellable
 * coroutine.
 */
package app.review

import activity.ComponentActivityImpl
import android.content.Intent
import android.os.Handler
import android.util.Log
import api.ReviewStatusException
import app.billing3.BillingContinuationListener
import cancellation.CancelHandler
import com.google.android.gms.common.api.Status
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import completion.ServiceCompletion
import errors.ReviewErrorCodes
import host.ReviewHost
import inappreview.ReviewInfo
import inappreview.ReviewInfoImpl
import inappreview.ReviewManager
import inappreview.ReviewResultReceiver
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.update3.EmptyAction
import service.ReviewServiceTask
import service.ServiceLogger
import tasks.ContinuationHolder
import tasks.ExecutorHolder
import tasks.Task
import tasks.TaskCallback
import tasks.Tasks

/**
 * Each timing getter reads TimingConstants on every call and caches nothing.
 */
fun getFlowTimeoutMillis(): Long = TimingConstants.flowTimeoutMillis

fun getRetryDelayMillis(): Long = TimingConstants.retryDelayMillis

fun getCacheTtlMillis(): Long = TimingConstants.cacheTtlMillis

fun getMaxWaitMillis(): Long = TimingConstants.maxWaitMillis

fun getPollIntervalMillis(): Long = TimingConstants.pollIntervalMillis

fun getStartDelayMillis(): Long = TimingConstants.startDelayMillis

fun getAnimationDurationMillis(): Long = TimingConstants.animationDurationMillis

fun getMinIntervalMillis(): Long = TimingConstants.minIntervalMillis

fun getRequestTimeoutMillis(): Long = TimingConstants.requestTimeoutMillis

fun getConnectTimeoutMillis(): Long = TimingConstants.connectTimeoutMillis

fun getReadTimeoutMillis(): Long = TimingConstants.readTimeoutMillis

fun getWriteTimeoutMillis(): Long = TimingConstants.writeTimeoutMillis

suspend fun launchReviewFlow2(host: ReviewHost, activity: ComponentActivityImpl, reviewInfo: ReviewInfo) {
    // A ReviewInfo that is not a ReviewInfoImpl makes this cast throw ClassCastException.
    val reviewInfoImpl = reviewInfo as ReviewInfoImpl

    val task: Task<Void> = when (reviewInfoImpl.isFake) {
        true -> Tasks.completedTask(null)
        false -> {
            val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
            intent.putExtra("confirmation_intent", reviewInfoImpl.confirmationIntent)
            intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
            val continuationHolder = ContinuationHolder<Void>()
            // The receiver gets the host handler and continuationHolder, and the task awaited
            // below belongs to that holder, so the wait lasts until the holder is completed.
            intent.putExtra("result_receiver", ReviewResultReceiver(host.handler as Handler, continuationHolder))
            activity.startActivity(intent)
            continuationHolder.task
        }
    }
    awaitTask<Void>(task)
}

/**
 * Returns the service's result, or throws ReviewStatusException with code -1 when the manager has
 * no service client.
 */
suspend fun requestReviewFlow2(host: ReviewHost): Any {
    val reviewManager = host.reviewManager as ReviewManager
    val logger = ReviewManager.logger
    logger.info("requestInAppReview (%s)", reviewManager.packageName)

    val task: Task<Any> = if (reviewManager.serviceClient == null) {
        // Priority 6 is Log.ERROR, so this line is written only when error logging is enabled for
        // the tag.
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e(
                "PlayCore",
                ServiceLogger.format(logger.prefix, "Play Store app is either not installed or not the official version")
            )
        }
        val messages = ReviewErrorCodes.messages
        val message = String.format(
            Locale.getDefault(),
            "Review Error(%d): %s",
            -1,
            if (!messages.containsKey(-1)) {
                ""
            } else {
                (messages[-1] as String?) +
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                    (ReviewErrorCodes.anchors[-1] as String?) + ")"
            }
        )
        val status = Status(-1, message, null)
        val error = ReviewStatusException(status)
        val failedTask = Task<Any>()
        // The task fails before it is returned, so awaitTask throws at once.
        failedTask.fail(error)
        failedTask
    } else {
        val continuationHolder = ContinuationHolder<Any>()
        val client = reviewManager.serviceClient
        val request = ReviewServiceTask(reviewManager, continuationHolder, continuationHolder, 2)
        // The holder is added to pendingSources and its listener is enqueued before
        // notifyIfComplete, all under the client lock.
        synchronized(client.lock) {
            client.pendingSources.add(continuationHolder)
            val sourceTask = continuationHolder.task
            val listener = ServiceCompletion(1, client, continuationHolder, false)
            val executor = ExecutorHolder.immediate
            val callback = TaskCallback(executor, listener)
            sourceTask.listeners.enqueue(callback)
            sourceTask.notifyIfComplete()
        }
        synchronized(client.lock) {
            // getAndIncrement counts every request, and the debug message (priority 3) appears
            // only when an earlier request had already raised the count.
            if (client.connectionCount.getAndIncrement() > 0) {
                val clientLogger = client.logger
                if (Log.isLoggable("PlayCore", 3)) {
                    Log.d("PlayCore", ServiceLogger.format(clientLogger.prefix, "Already connected to the service."))
                }
            }
        }
        // The request runs later on the client's handler, so the task is returned while still
        // pending.
        client.handler().post(ReviewServiceTask(client, continuationHolder, request, 0))
        continuationHolder.task
    }
    return awaitTask(task)
}

/**
 * A complete task resumes the coroutine at once with its result or exception. A pending one gets
 * success and failure listeners that resume it later. The cancellation handler is installed first
 * in all cases.
 */
suspend fun <T> awaitTask(task: Task<T>): T =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(CancelHandler(6, EmptyAction))
        if (!task.isComplete()) {
            task.addSuccessListener(BillingContinuationListener(continuation, 3))
            task.addFailureListener(BillingContinuationListener(continuation, 4))
        } else if (task.isSuccessful()) {
            continuation.resume(task.getResult())
        } else {
            continuation.resumeWithException(task.getException()!!)
        }
    }
