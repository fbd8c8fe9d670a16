/*
 * Resource for "/grouped-by-category" under a Stickers parent that defaults to a new Stickers,
 * encoded by GroupedByCategorySerializer.
 */
package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/grouped-by-category")
@Serializable(with = GroupedByCategorySerializer::class)
public class GroupedByCategory(public val parent: Stickers = Stickers()) {

  public companion object;

}
