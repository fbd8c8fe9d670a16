package app.rules

import app.ecs.EntityId
import app.ecs.storage.EntityStore
import app.filter2.Listener
import app.wrap.TypedScope
import query.QueryContext

data class With(
  val descriptor: TypedScope
) : Listener {

  private var tracker: EntityStore? = null

  override fun canHandle(entity: EntityId): Boolean {
    // Before dispatch, or when there is no store for the component, no entity matches.
    val store = tracker ?: return false
    // The served SparseArrayCompat compacts removed slots before it searches its sorted keys.
    return store.entities.containsKey(entity.index)
  }

  override fun dispatch(context: QueryContext) {
    tracker = context.componentSet.storeFor(descriptor.componentId.value)
  }

}
