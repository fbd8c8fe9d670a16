/*
 * Serializable class with no properties, holding no state at all.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.Serializable

@Serializable
public class StickerCategory
