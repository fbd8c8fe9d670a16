/*
 * Serializable description item class with no properties, only an empty companion.
 */
package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

@Serializable
class DescriptionItem {
    companion object
}
