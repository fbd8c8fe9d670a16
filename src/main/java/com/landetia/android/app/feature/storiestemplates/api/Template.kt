/*
 * Serializable story template with nullable text, title, preview string and text-alignment
 * gravity.
 */
package com.landetia.android.app.feature.storiestemplates.api

import kotlinx.serialization.Serializable

@Serializable
class Template(
    val text: String?,
    val title: String?,
    val textAlignmentGravity: Int?,
    val preview: String?,
) {

    companion object
}
