/*
 * Returns AiFiltersResourcesV1AiToolsTemplatesSerializer as the KSerializer for
 * AiFiltersResources.V1.AiTools.Templates, referenced rather than constructed on each call.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiFiltersResourcesV1AiToolsTemplatesSerializer
import kotlinx.serialization.KSerializer

fun AiFiltersResources.V1.AiTools.Templates.Companion.serializer()
: KSerializer<AiFiltersResources.V1.AiTools.Templates> = AiFiltersResourcesV1AiToolsTemplatesSerializer
