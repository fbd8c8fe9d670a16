/*
 * Serializable category tree: each node has an optional title and a list of child categories.
 */
package com.landetia.android.app.feature.storiestemplates.api

import kotlinx.serialization.Serializable

@Serializable
class TemplateCategory(
    val title: String?,
    val categories: List<TemplateCategory>,
) {

    companion object
}
