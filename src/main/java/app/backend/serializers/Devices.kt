/*
 * Ktor resource for "/devices", nested under a BackendV2 parent that defaults to a fresh instance.
 */
package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/devices")
@Serializable(with = DevicesSerializer::class)
public class Devices(public val parent: BackendV2 = BackendV2()) {

  public companion object;

}
