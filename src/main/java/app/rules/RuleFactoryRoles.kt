package app.rules

import app.filter2.Listener
import app.wrap.TypedScope

// RuleFactory's change filters. Not built: Added and Changed ask the trackers added/changed, which
// lazy.listeners.TrackerSet does not hold.
object RuleFactory {
  fun added(descriptor: TypedScope) = Added(descriptor)

  fun changed(descriptor: TypedScope) = Changed(descriptor)
}
