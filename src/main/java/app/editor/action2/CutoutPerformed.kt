/*
 * Export state holding a uri, a resolution and a RemoveBgScene after a cutout.
 */
package app.editor.action2

import app.datatypes.Resolution
import app.removebg.model.RemoveBgScene

data class  CutoutPerformed(
    val uri : String ,
    val resolution: Resolution ,
    val removeBgScene : RemoveBgScene,
) : ExportState
