package app.assets2

import app.asset2.StorageEntry
import app.asset2.StorageEntry2
import app.core3.QueryBuilder
import app.download2.ObsaLinDownloader
import app.functional.Some
import app.navigation.AssetType
import app.proto.SelectionMeshComponent
import app.proto.SelectionTransformComponent
import app.rules.RuleFactory
import components.ComputedVisibility
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.defaultRequest
import java.util.UUID
import options.ItemList2
import query.QueryResult5
import relations.keyOf
import tree.Parent

// The kinds of the merged AssetTreeLambda that are not built yet (README), verbatim: each waits on
// the classes it casts to or calls (HttpTimeout's capability configuration, the ECS query results and
// rules, StorageEntry). AssetTreeLambda.kt keeps the kinds that compile.
class AssetTreeLambda(val field: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    return when (field) {
      21 -> {
        val configuration = p1 as HttpTimeout.HttpTimeoutCapabilityConfiguration
        // Durations are converted to whole milliseconds, so any fraction of a millisecond is
        // dropped.
        configuration.requestTimeoutMillis = ObsaLinDownloader.CACHE_DURATION.inWholeMilliseconds
        configuration.connectTimeoutMillis = ObsaLinDownloader.RETRY_DELAY.inWholeMilliseconds
        configuration.socketTimeoutMillis = ObsaLinDownloader.CONNECT_TIMEOUT.inWholeMilliseconds
        Unit
      }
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
      // This always appends a new StorageEntry2(null, 0) and wraps the result of add in Some.
      28 -> Some((p1 as ItemList2<*>).add(StorageEntry2(null, 0)))
      else -> {
        // The else branch catches every other field value, including negative ones. p1 must be a
        // Map.Entry with a UUID key, or the cast throws.
        val (key, value) = p1 as Map.Entry<*, *>
        StorageEntry(key as UUID, value)
      }
    }
  }
}
