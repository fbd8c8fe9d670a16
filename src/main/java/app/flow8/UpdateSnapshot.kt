package app.flow8

/**
 * The dashboard's in-app update state, which its screen state carries (ScreenState.appUpdateState)
 * and SetUpdateState replaces. The update store that fills it (ActionDispatcher 11-13, the
 * appupdate names) is not built yet; DashboardConfig is the state before that store reports one.
 */
open class UpdateSnapshot
