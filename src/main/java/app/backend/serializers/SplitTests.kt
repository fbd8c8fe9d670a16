/*
 * Resource for "/split-tests" under a BackendV2 parent that defaults to a fresh one, encoded by
 * SplitTestsSerializer.
 */
package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/split-tests")
@Serializable(with = SplitTestsSerializer::class)
public class SplitTests(public val parent: BackendV2 = BackendV2()) {

  public companion object;

}
