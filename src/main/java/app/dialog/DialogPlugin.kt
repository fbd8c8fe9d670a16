package app.dialog

import app.functional.NonEmptyList
import app.ids.IdSource
import app.transition.TransitionLoaderFactory

/**
 * The tap handling's results, the resource TapHandlerPlugin inserts and its system (SystemDispatch 9)
 * fills on each run: one entry for each tap, the entities under it (the topmost first), or null for a
 * tap that hit none.
 */
class DialogPlugin : IdSource {
    val items = ArrayList<NonEmptyList?>()

    override fun nextId(): Int = KEY.id

    override fun release() {}

    companion object {
        @JvmField
        val KEY = TransitionLoaderFactory(DialogPlugin::class.java)
    }
}
