package app.dashboard

import app.flow8.UpdateSnapshot

/** The dashboard's update state before the update store reports one: the dashboard's first state holds it. */
class DashboardConfig : UpdateSnapshot() {
    companion object {
        /** The shared first state; the main graph reads it when it is built. */
        @JvmField
        val value = DashboardConfig()
    }
}
