package app.edit.state

import android.net.Uri
import java.util.UUID
import app.ui.focus.FocusDispatchFunction
import app.event.AppScope

data class PhotoEvent(
    val uri: Uri,
    val layerId: UUID?,
    override val onConsumed: FocusDispatchFunction
) : EditStateSpec {
    /**
     * Shares EditStateSpec.KEY with VideoEvent, unlike the ClassTag-keyed events here.
     */
    override fun getQueue(): AppScope {
        return EditStateSpec.KEY
    }

    /**
     * Prints as Photo(...), not with the PhotoEvent class name.
     */
    override fun toString(): String {
        return "Photo(uri=$uri, layerId=$layerId, onConsumed=$onConsumed)"
    }
}
