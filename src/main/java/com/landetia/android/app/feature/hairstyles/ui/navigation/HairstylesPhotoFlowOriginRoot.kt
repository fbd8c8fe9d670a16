package com.landetia.android.app.feature.hairstyles.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Where the hairstyles' photo flow started, carried by the hairstyle routes. No file reads a member of it.
 */
@Serializable
class HairstylesPhotoFlowOriginRoot
