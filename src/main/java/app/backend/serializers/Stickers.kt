/*
 * Resource for "/stickers" under a BackendV3 parent that defaults to a fresh one, encoded by
 * StickersSerializer.
 */
package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/stickers")
@Serializable(with = StickersSerializer::class)
public class Stickers(public val parent: BackendV3 = BackendV3()) {

  public companion object;

}
