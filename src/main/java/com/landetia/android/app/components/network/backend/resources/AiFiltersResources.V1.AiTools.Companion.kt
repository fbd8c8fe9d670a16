/*
 * Companion extension returning AiFiltersResourcesV1AiToolsSerializer as the KSerializer for the
 * nested AiFiltersResources.V1.AiTools type.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiFiltersResourcesV1AiToolsSerializer
import kotlinx.serialization.KSerializer

fun AiFiltersResources.V1.AiTools.Companion.serializer()
: KSerializer<AiFiltersResources.V1.AiTools> = AiFiltersResourcesV1AiToolsSerializer
