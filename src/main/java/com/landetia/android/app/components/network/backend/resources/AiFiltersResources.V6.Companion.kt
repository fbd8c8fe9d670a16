/*
 * Returns AiFiltersResourcesV6Serializer as the KSerializer for the nested AiFiltersResources.V6
 * type.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiFiltersResourcesV6Serializer
import kotlinx.serialization.KSerializer

fun AiFiltersResources.V6.Companion.serializer(): KSerializer<AiFiltersResources.V6> =
    AiFiltersResourcesV6Serializer
