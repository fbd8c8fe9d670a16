package app.connectivity

import app.flow7.StickerReadiness
import app.network.NetworkStateHolder

/** Suspends until the connection is ready (StickerReadiness.awaitReady). */
suspend fun NetworkStateHolder.awaitReady() = StickerReadiness.awaitReady(this)

/** Whether the connection is ready within a second (StickerReadiness.awaitReadyDefault). */
suspend fun NetworkStateHolder.awaitReadyDefault(): Boolean = StickerReadiness.awaitReadyDefault(this)
