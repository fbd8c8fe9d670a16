package codec

import android.media.MediaCodec
import android.os.HandlerThread
import handlers.DisconnectedAction
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import sync.ListUtils

/**
 * Handles buffer enqueueing on its own thread.
 */
class CodecEnqueuer(
	val mediaCodec: MediaCodec,
	val thread: HandlerThread,
) {
	/**
	 * Assigned in configure. Use before then throws.
	 */
	lateinit var handler: DisconnectedAction
	
	/** A pending [RuntimeException], taken through [pendingExceptionUpdater]. */
	@JvmField
	@Volatile
	var d: Any? = null
	
	/**
	 * Guards the one-time start of thread; shutdown clears it.
	 */
	var started = false
	
	/** Signals that the enqueuer thread has handled all queued messages. */
	val idleSignal = ListUtils()
	
	/**
	 * Waits until the enqueuer thread has handled all queued messages.
	 */
	fun waitForIdle() {
		synchronized(idleSignal) {
			// Reset before sending, so an earlier idle state cannot satisfy this wait.
			idleSignal.idle = false
		}
		handler.obtainMessage(1).sendToTarget()
		synchronized(idleSignal) {
			// Recheck the condition in case wait returns for other reasons
			while (!idleSignal.idle) {
				(idleSignal as java.lang.Object).wait()
			}
		}
	}
	
	/**
	 * Drops the queued messages and waits until the enqueuer thread is idle.
	 */
	fun flush() {
		if (started) {
			try {
				// Discards every pending message, so queued input is dropped, not enqueued.
				handler.removeCallbacksAndMessages(null)
				waitForIdle()
			} catch (e: InterruptedException) {
				// Restores the interrupt flag before rethrowing as an unchecked exception.
				Thread.currentThread().interrupt()
				throw IllegalStateException(e)
			}
		}
	}
	
	companion object {
		/**
		 * Lets callers take and clear d atomically with getAndSet.
		 */
		@JvmField
		val pendingExceptionUpdater = AtomicReferenceFieldUpdater.newUpdater(
			CodecEnqueuer::class.java,
			Any::class.java,
			"d",
		)
		
		fun recycle(message: QueueMessage) {
			synchronized(BufferPool.pool) {
				BufferPool.pool.push(message)
			}
		}
	}
}
