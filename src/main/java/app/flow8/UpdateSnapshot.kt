package app.flow8

import app.reel.sink.Sink
import app.update2.NoUpdateState
import app.update2.UpdateState

/**
 * The dashboard's in-app update state, which its screen state carries (ScreenState.appUpdateState)
 * and SetUpdateState replaces: Play's update and the update store's sink, which the banner's
 * actions go to. The store's first state has no update (ActionDispatcher 12: UpdateSnapshot(sink,
 * 1), the first field left at its default); DashboardConfig is the state before the store reports.
 */
open class UpdateSnapshot(val updateState: UpdateState = NoUpdateState, val sink: Sink? = null)
