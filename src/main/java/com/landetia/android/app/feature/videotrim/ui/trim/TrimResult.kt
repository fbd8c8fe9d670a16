/*
 * Gives TrimResult a companion serializer() that returns the shared TrimResultSerializer object.
 */
package com.landetia.android.app.feature.videotrim.ui.trim

import serialization.TypeSerializer
import videotrim.TrimResultSerializer

class TrimResult {
    companion object {
        fun serializer(): TypeSerializer = TrimResultSerializer
    }
}
