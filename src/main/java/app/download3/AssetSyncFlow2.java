/*
 * Adapts a source flow into a flow of inner AssetPath flows by wrapping each downstream collector
 * in an AssetSyncCollector. All sync state is captured once at construction: the coordinator,
 * request handle, cache, pending, failed and completed queues, result map, log name and start
 * time. The same references go to every collector this flow creates, so repeated or concurrent
 * collections share one set of queues and one map. Nothing runs until collect is called, and the
 * work then happens inside source's own collection.
 */
package app.download3;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.datatypes.AssetPath;
import app.flow7.StickerState;
import effect2.Releasable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow of per-path inner flows that runs source through an AssetSyncCollector bound to the caller's
 * collector and this sync's shared state.
 */
public final class AssetSyncFlow2 implements Flow<Flow<AssetPath>> {
  public final Flow source;

  public final DefaultObsaLinSync coordinator;

  public final Releasable request;

  public final boolean waitForInternet;

  public final StickerState cache;

  public final ConcurrentLinkedQueue pendingQueue;

  /**
   * Shared by reference with every AssetSyncCollector; this class never reads or writes it itself.
   */
  public final Map resultsByKey;

  public final ConcurrentLinkedQueue failedQueue;

  public final ConcurrentLinkedQueue completedQueue;

  public final String name;

  /**
   * Handed unchanged to each collector; this class does not read it.
   */
  public final long startMillis;

  public AssetSyncFlow2(
      Flow source,
      DefaultObsaLinSync coordinator,
      Releasable request,
      boolean waitForInternet,
      StickerState cache,
      ConcurrentLinkedQueue pendingQueue,
      Map resultsByKey,
      ConcurrentLinkedQueue failedQueue,
      ConcurrentLinkedQueue completedQueue,
      String name,
      long startMillis) {
    this.source = source;
    this.coordinator = coordinator;
    this.request = request;
    this.waitForInternet = waitForInternet;
    this.cache = cache;
    this.pendingQueue = pendingQueue;
    this.resultsByKey = resultsByKey;
    this.failedQueue = failedQueue;
    this.completedQueue = completedQueue;
    this.name = name;
    this.startMillis = startMillis;
  }

  @Override
  public final Object collect(FlowCollector collector, Continuation continuation) {
    // Every collect call makes a fresh AssetSyncCollector around the caller's collector but reuses
    // the shared state, then hands the whole collection to source.
    Object result = this.source.collect(
        new AssetSyncCollector(collector, coordinator, request, waitForInternet, cache,
            pendingQueue, resultsByKey, failedQueue, completedQueue, name,
            startMillis), continuation);
    // The suspension marker is passed back as is so the caller's coroutine can suspend; any other
    // return means source finished and is reported as Unit.
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }
}
