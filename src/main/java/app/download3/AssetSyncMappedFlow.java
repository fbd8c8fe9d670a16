/*
 * Produces a flow of StickerState by collecting a FlowMapper source through an
 * AssetSyncResultCollector that wraps the caller's collector. Coordinator, request handle, cache,
 * the pending, results and failed queues, log name and start time are captured once and reused for
 * every collection. Unlike AssetSyncFlow2, results go to a queue instead of a map, and there is no
 * completed queue.
 */
package app.download3;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.flow7.StickerState;
import effect2.Releasable;
import reels.FlowMapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class AssetSyncMappedFlow implements Flow<StickerState> {
  public final FlowMapper source;

  public final DefaultObsaLinSync coordinator;

  public final Releasable request;

  public final boolean waitForInternet;

  public final StickerState cache;

  public final ConcurrentLinkedQueue pendingQueue;

  /**
   * Shared with every collector created here, so results from separate collections land in the
   * same queue.
   */
  public final ConcurrentLinkedQueue resultsQueue;

  public final ConcurrentLinkedQueue failedQueue;

  public final String name;

  public final long startMillis;

  public AssetSyncMappedFlow(
      FlowMapper source,
      DefaultObsaLinSync coordinator,
      Releasable request,
      boolean waitForInternet,
      StickerState cache,
      ConcurrentLinkedQueue pendingQueue,
      ConcurrentLinkedQueue resultsQueue,
      ConcurrentLinkedQueue failedQueue,
      String name,
      long startMillis) {
    this.source = source;
    this.coordinator = coordinator;
    this.request = request;
    this.waitForInternet = waitForInternet;
    this.cache = cache;
    this.pendingQueue = pendingQueue;
    this.resultsQueue = resultsQueue;
    this.failedQueue = failedQueue;
    this.name = name;
    this.startMillis = startMillis;
  }

  @Override
  public final Object collect(FlowCollector collector, Continuation continuation) {
    // A new AssetSyncResultCollector is built per collect call, and source drives it for the whole
    // collection.
    Object result = this.source.collect(
        new AssetSyncResultCollector(collector, coordinator, request, waitForInternet, cache,
            pendingQueue, resultsQueue, failedQueue, name, startMillis), continuation);
    // Returns the suspension marker untouched so the caller suspends; otherwise collection has
    // ended and Unit is returned.
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }
}
