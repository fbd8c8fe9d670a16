package app.rules

import app.ecs.EntityId
import app.ecs.storage.EntityStore
import app.filter2.Listener
import app.wrap.TypedScope
import containers.ArraySearch
import query.QueryContext
import sparse.Arrays2

data class Without(
  val descriptor: TypedScope
) : Listener {

  private var tracker: EntityStore? = null

  override fun canHandle(entity: EntityId): Boolean {
    // Before dispatch, or when there is no store for the component, every entity passes.
    val store = tracker ?: return true
    val entities = store.entities
    // Compact removed slots before searching the sorted key array
    if (entities.garbage) {
      Arrays2.gc(entities)
    }
    // A negative search result means entity.index is not among the stored keys.
    return ArraySearch.binarySearch(entities.size, entity.index, entities.keys) < 0
  }

  override fun dispatch(context: QueryContext) {
    tracker = context.componentSet.storeFor(descriptor.component.value)
  }

}
