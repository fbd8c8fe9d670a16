package app.rules

import app.filter2.Listener
import app.wrap.TypedScope

// Left out of the build: RuleFactory's change filters, moved here verbatim from RuleFactory.kt. Added
// and Changed ask the trackers added/changed, which lazy.listeners.TrackerSet does not hold.
object RuleFactory {
  fun added(descriptor: TypedScope) = Added(descriptor)

  fun changed(descriptor: TypedScope) = Changed(descriptor)
}
