package app.assets2

import app.asset2.StorageEntry
import app.core3.QueryBuilder
import app.navigation.AssetType
import app.proto.SelectionMeshComponent
import app.proto.SelectionTransformComponent
import app.rules.RuleFactory
import components.ComputedVisibility
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import java.util.UUID
import query.QueryResult5
import relations.keyOf
import tree.Parent

// The kinds of the merged AssetTreeLambda that are not built (README): each waits on the classes it casts
// to or calls (the ECS query results and rules, StorageEntry). AssetTreeLambda.kt keeps the kinds that
// compile, among them 21 (the asset client's timeouts) and 28 (a new StorageEntry2 in an ItemList2).
class AssetTreeLambda(val field: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    return when (field) {
      // This throws if the fourth component is not a ComputedVisibility.
      24 -> ((p1 as QueryResult5<*, *, *, *>).fourthComponent as ComputedVisibility).id
      25 -> (p1 as QueryResult5<*, *, *, *>).entity
      26 -> {
        val factory = p1 as RuleFactory
        // The rule matches when either selection key is present.
        factory.or(
          keyOf(factory, SelectionTransformComponent.KEY),
          keyOf(factory, SelectionMeshComponent.KEY)
        )
      }
      27 -> {
        val factory = p1 as RuleFactory
        keyOf(factory, Parent.KEY)
      }
      else -> {
        // The else branch catches every other field value, including negative ones. p1 must be a
        // Map.Entry with a UUID key, or the cast throws.
        val (key, value) = p1 as Map.Entry<*, *>
        StorageEntry(key as UUID, value)
      }
    }
  }
}
