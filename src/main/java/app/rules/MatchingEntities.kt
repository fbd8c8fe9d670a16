/*
 * Walks the indexes yielded by a MultiIterator over the tracker factory and resolves each one in
 * the entity list. It keeps entities the rule accepts and fills one slot per tracker store, then
 * emits a query result.
 */
package app.rules

import app.audio.ComposeNode
import app.collections.Processor
import app.ecs.storage.EntityStore
import app.ecs.storage.MultiIterator
import app.filter2.Listener
import app.wrap.SizedIterable
import query.QueryResult

class MatchingEntities(
  private val trackerFactory: EntityStore,
  private val entityList: ComposeNode,
  private val rule: Listener,
  private val trackerList: ArrayList<EntityStore>,
  private val componentStores: Array<SizedIterable>,
) {

  suspend fun Processor.run() {
    val iterator = MultiIterator(trackerFactory, 0)

    outer@ while (iterator.hasNext()) {
      val entityIndex = iterator.next().second.value
      // An index with no entity in the list is skipped rather than failing.
      val entity = entityList.store.entities.getOrNull(entityIndex) ?: continue

      if (!rule.canHandle(entity)) continue

      // index keeps componentStores in step with trackerList.
      var index = 0

      for (tracker in trackerList) {
        // An entity missing any requested component is skipped entirely
        componentStores[index++] = tracker.entities[entity.index] ?: continue@outer
      }

      // componentStores is reused for every entity, so the copy stops later entities from
      // overwriting emitted results.
      emit(QueryResult(entity, componentStores.copyOf()))
    }
  }

}
