/*
 * A public serializable class with no properties, so every instance encodes alike.
 */
package com.landetia.android.app.feature.hairstyles.android.api

import kotlinx.serialization.Serializable

@Serializable
public class HairstylesGenerationResultRouteData
