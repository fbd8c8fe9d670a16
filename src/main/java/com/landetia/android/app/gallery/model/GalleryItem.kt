/*
 * Serializable gallery entry pairing a module path with a directory path.
 */
package com.landetia.android.app.gallery.model

import kotlinx.serialization.Serializable

@Serializable
class GalleryItem(
    val modulePath: String,
    val dirPath: String,
) {

    companion object
}
