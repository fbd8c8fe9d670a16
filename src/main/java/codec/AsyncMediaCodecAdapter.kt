package codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import handlers.DisconnectedAction
import jobs.RunnerCancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import runner.SingleRunner

/**
 * Wraps a [MediaCodec] to expose its functionality in an asynchronous manner.
 *
 * An instance created for a [SingleRunner] instead tracks that runner's current job in the same fields.
 */
class AsyncMediaCodecAdapter {
	/** The underlying [MediaCodec], or the [SingleRunner] whose job is tracked. */
	val target: Any
	
	/** The [CodecCallback], or the [Mutex] guarding the tracked job. */
	val guard: Any
	
	/** The [CodecEnqueuer], or the tracked [Job]. */
	var current: Any? = null
	
	/** One of the `STATE_*` constants, or the priority of the tracked job. */
	var level = 0
	
	/** Whether the codec has been released, or whether a job of equal priority replaces the tracked one. */
	var flag = false
	
	/**
	 * Both threads are only created here. configure starts them, and the enqueuer thread starts
	 * once, guarded by its started flag.
	 */
	constructor(codec: MediaCodec) {
		val callbackThread = HandlerThread("AsyncMediaCodecAdapter:Callback")
		val enqueuerThread = HandlerThread("AsyncMediaCodecAdapter:Enqueuer")
		target = codec
		guard = CodecCallback(callbackThread)
		current = CodecEnqueuer(codec, enqueuerThread)
		level = STATE_CREATED
	}
	
	/**
	 * Job-tracking mode. current stays null and level stays 0 until the first replaceJob.
	 */
	constructor(singleRunner: SingleRunner, replaceEqualPriority: Boolean) {
		target = singleRunner
		flag = replaceEqualPriority
		guard = Mutex()
	}
	
	/**
	 * Stops tracking [oldJob] if it is the tracked job.
	 */
	suspend fun cancelJob(oldJob: Job?) {
		(guard as Mutex).withLock {
			// Identity check, so a stale job finishing late cannot clear a newer tracked job.
			if (oldJob === current) {
				current = null
			}
		}
	}
	
	/**
	 * Replaces the tracked job with [newJob], unless the tracked job is still active and has a higher
	 * priority, or the same priority while equal priorities don't replace it.
	 *
	 * The replaced job is cancelled and joined before [newJob] is tracked.
	 *
	 * @param state    The priority of the incoming job.
	 * @param newJob   The incoming job.
	 * @return Whether [newJob] is now the tracked job.
	 */
	suspend fun replaceJob(state: Int, newJob: Job?): Boolean {
		(guard as Mutex).withLock {
			// The active job is kept when its level is higher than state, or equal while flag is
			// false. For example, level 2 against state 1 keeps it; 2 against 2 keeps it unless
			// flag is set.
			val activeJob = current as Job?
			if (activeJob != null && activeJob.isActive && level >= state && (level != state || !flag)) {
				return false
			}
			activeJob?.cancel(RunnerCancellationException(target as SingleRunner))
			// Joining under the lock makes other replaceJob and cancelJob calls wait until the old
			// job has fully stopped.
			activeJob?.join()
			current = newJob
			level = state
			return true
		}
	}
	
	fun shutdown() {
		try {
			// Only a started adapter has running threads to stop. Created or shut-down adapters go
			// straight to release.
			if (level == STATE_STARTED) {
				val bufferEnqueuer = current as CodecEnqueuer
				if (bufferEnqueuer.started) {
					bufferEnqueuer.flush()
					bufferEnqueuer.thread.quit()
				}
				bufferEnqueuer.started = false
				val codecCallback = guard as CodecCallback
				val callbackState = codecCallback.state
				// shutDown is set under the state lock, so every later dequeue returns -1.
				synchronized(callbackState) {
					callbackState.shutDown = true
					codecCallback.handlerThread.quit()
					CodecCallback.flushQueues(callbackState)
				}
			}
			level = STATE_SHUT_DOWN
		} finally {
			// flag keeps release to a single call, even if shutdown repeats or a step above
			// throws.
			if (!flag) {
				(target as MediaCodec).release()
				flag = true
			}
		}
	}
	
	fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long) {
		// A failure stored by the enqueuer thread is rethrown once here; getAndSet clears it in
		// the same step.
		val bufferEnqueuer = current as CodecEnqueuer
		(CodecEnqueuer.pendingExceptionUpdater.getAndSet(bufferEnqueuer, null) as RuntimeException?)?.let { throw it }
		val pool = BufferPool.pool
		val message = synchronized(pool) {
			// Messages are reused from a pool shared by all adapters, so access is synchronized.
			if (pool.isEmpty()) QueueMessage() else pool.pop()
		}
		message.index = index
		message.offset = offset
		message.presentationTimeUs = presentationTimeUs
		message.size = size
		bufferEnqueuer.handler.obtainMessage(0, message).sendToTarget()
	}
	
	/**
	 * Returns an index from availableInputBuffers, or -1 while a flush is pending, after shutdown,
	 * or when none is free.
	 */
	fun dequeueOutputIndex(): Int {
		val bufferEnqueuer = current as CodecEnqueuer
		(CodecEnqueuer.pendingExceptionUpdater.getAndSet(bufferEnqueuer, null) as RuntimeException?)?.let { throw it }
		val callbackState = (guard as CodecCallback).state
		synchronized(callbackState) {
			if (callbackState.pendingFlushCount > 0L || callbackState.shutDown) {
				return -1
			}
			// Stored errors are thrown once, illegal-state before codec errors, and cleared so the
			// next call proceeds.
			callbackState.pendingIllegalStateException?.let {
				callbackState.pendingIllegalStateException = null
				throw it
			}
			callbackState.pendingCodecException?.let {
				callbackState.pendingCodecException = null
				throw it
			}
			val inputBuffers = callbackState.availableInputBuffers
			return if (inputBuffers.size == 0) -1 else inputBuffers.remove()
		}
	}
	
	fun dequeueOutputBuffer(bufferInfo: MediaCodec.BufferInfo): Int {
		val bufferEnqueuer = current as CodecEnqueuer
		(CodecEnqueuer.pendingExceptionUpdater.getAndSet(bufferEnqueuer, null) as RuntimeException?)?.let { throw it }
		val callbackState = (guard as CodecCallback).state
		synchronized(callbackState) {
			if (callbackState.pendingFlushCount > 0L || callbackState.shutDown) {
				return -1
			}
			callbackState.pendingIllegalStateException?.let {
				callbackState.pendingIllegalStateException = null
				throw it
			}
			callbackState.pendingCodecException?.let {
				callbackState.pendingCodecException = null
				throw it
			}
			val outputBuffers = callbackState.availableOutputBuffers
			if (outputBuffers.size == 0) {
				return -1
			}
			val index = outputBuffers.remove()
			// A non-negative index consumes one bufferInfos entry and requires a format to have
			// arrived. Negative values are info codes.
			if (index >= 0) {
				checkNotNull(callbackState.currentFormat)
				val outputInfo = callbackState.bufferInfos.remove()!!.info
				bufferInfo.set(outputInfo.offset, outputInfo.size, outputInfo.presentationTimeUs, outputInfo.flags)
			} else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				// The new format applies only once the caller dequeues this code, so earlier
				// buffers keep the previous format.
				callbackState.currentFormat = callbackState.formats.remove()
			}
			return index
		}
	}
	
	/**
	 * Order matters: drop queued input, flush the codec, mark the flush pending, then restart. In
	 * asynchronous mode the codec needs start after flush.
	 */
	fun flush2() {
		(current as CodecEnqueuer).flush()
		(target as MediaCodec).flush()
		val codecCallback = guard as CodecCallback
		val callbackState = codecCallback.state
		synchronized(callbackState) {
			// Raised before posting, so dequeues return -1 until onFlushCompleted runs on the
			// callback thread.
			callbackState.pendingFlushCount += 1L
			val handler = codecCallback.handler
				?: throw UninitializedPropertyAccessException("lateinit property handler has not been initialized")
			handler.post { codecCallback.onFlushCompleted() }
		}
		(target as MediaCodec).start()
	}
	
	companion object {
		private const val STATE_CREATED = 0
		private const val STATE_STARTED = 1
		private const val STATE_SHUT_DOWN = 2
		
		/**
		 * Configures and starts the codec, starting the callback thread and, if not yet started, the enqueuer thread.
		 *
		 * @param mediaFormat See [MediaCodec.configure].
		 * @param surface See [MediaCodec.configure].
		 * @param flags See [MediaCodec.configure].
		 */
		fun AsyncMediaCodecAdapter.configure(
			mediaFormat: MediaFormat?,
			surface: Surface?,
			flags: Int,
		) {
			val codecCallback = guard as CodecCallback
			val codec = target as MediaCodec
			// configure may run only once per adapter, because handler is set below.
			check(codecCallback.handler == null)
			val callbackThread = codecCallback.handlerThread
			callbackThread.start()
			val handler = Handler(callbackThread.looper)
			// MediaCodec requires the callback to be set before configure for asynchronous mode.
			codec.setCallback(codecCallback, handler)
			codecCallback.handler = handler
			codec.configure(mediaFormat, surface, null, flags)
			val bufferEnqueuer = current as CodecEnqueuer
			// Start the bufferEnqueuer only if it needs to
			if (!bufferEnqueuer.started) {
				val enqueuerThread = bufferEnqueuer.thread
				enqueuerThread.start()
				bufferEnqueuer.handler = DisconnectedAction(bufferEnqueuer, enqueuerThread.looper)
				bufferEnqueuer.started = true
			}
			// start the codec after the bufferEnqueuer
			codec.start()
			// Lets shutdown know the threads are running and must be stopped.
			level = STATE_STARTED
		}
	}
}
