/*
 * Endpoint linking RenderAssetsTask locally to MediaControllerMetadata remotely.
 */
package app.media7

import app.asset.Endpoint
import app.controller.MediaControllerMetadata

public object ControllerTypes : Endpoint {
  override val localAddress = RenderAssetsTask::class
  override val remoteAddress = MediaControllerMetadata::class

  /**
   * Any read of this property throws NullPointerException.
   */
  override val isConnected: Boolean
    get() = throw NullPointerException()
}
