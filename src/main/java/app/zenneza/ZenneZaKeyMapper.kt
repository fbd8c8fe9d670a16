/*
 * Renames one animation property key between its photo and video forms and returns every other key
 * unchanged.
 */
package app.zenneza

import app.animation5.StringTransform

class ZenneZaKeyMapper(val mode: Int) : StringTransform {

    /**
     * Mode 0 turns the photo alpha key into the video one; any other mode does the reverse, so
     * mode 7 acts like VIDEO_TO_PHOTO.
     */
    override fun apply(property: String) = when(mode) {
        0 -> {
            if (property == "Story_Photo_Alpha") {
                "Story_Video_Alpha"
            } else {
                property
            }
        }

        else -> {
            if (property == "Story_Video_Alpha") {
                "Story_Photo_Alpha"
            } else {
                property
            }
        }
    }

    companion object {
        val PHOTO_TO_VIDEO: ZenneZaKeyMapper = ZenneZaKeyMapper(0)
        val VIDEO_TO_PHOTO: ZenneZaKeyMapper = ZenneZaKeyMapper(1)
    }
}
