/*
 * Gives TextFontItem a companion whose serializer() returns TextFontItemSerializer.
 */
package com.landetia.android.app.core.platform.datatype

import app.font.model.TextFontItemSerializer
import kotlinx.serialization.KSerializer

class `TextFontItem$Companion` {
    fun serializer(): KSerializer<*> = TextFontItemSerializer
}
