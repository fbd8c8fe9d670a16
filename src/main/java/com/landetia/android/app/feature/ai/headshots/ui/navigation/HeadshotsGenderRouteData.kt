/*
 * A field-free serializable object; encoding it yields no arguments at all.
 */
package com.landetia.android.app.feature.ai.headshots.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object HeadshotsGenderRouteData
