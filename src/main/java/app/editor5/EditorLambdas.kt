/*
 * Holds composable icon lambdas for the editor's buttons and two functions that return a
 * MediaScene with a new item list. Because they are vals on an object, every read returns the same
 * lambda instance.
 */
package app.editor5

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.landetia.android.app.R
import items.ItemList
import app.datatypes.MediaScene
import theme.IconTint

object EditorLambdas {
    /**
     * Unlike the other icons, this one sets no tint and adds 12dp padding through its modifier.
     */
    val editBackgroundIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_edit),
            "Edit background",
            Modifier.padding(12.dp)
        )
    }

    /**
     * Each content description string is what accessibility services announce for the icon.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_close),
            "Close",
            tint = IconTint
        )
    }

    val previewIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_eye),
            "Preview",
            tint = IconTint
        )
    }

    val exportIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_import),
            "Export",
            tint = IconTint
        )
    }

    /**
     * Leaves the given scene untouched and returns a copy in which only items differs.
     */
    val updateItems: (MediaScene, ItemList) -> MediaScene = { mediaScene, value ->
        mediaScene.copy(items = value)
    }

    /**
     * Has the same body as updateItems, so both return equal scenes for the same inputs.
     */
    val replaceItems: (MediaScene, ItemList) -> MediaScene = { mediaScene, value ->
        mediaScene.copy(items = value)
    }
}
