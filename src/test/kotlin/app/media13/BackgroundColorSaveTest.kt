/*
 * Encodes a background colour to JSON with its serializer and decodes it back, expecting a value
 * equal to the original.
 */
package app.media13

import app.datatypes.Color2
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class BackgroundColorSaveTest {
    @Test
    fun backgroundColourSurvivesSaveAndReopen() {
        val background = BackgroundColor(Color2.GOLDEN)
        val saved = Json.encodeToString(BackgroundColorSerializer, background)
        assertEquals(background, Json.decodeFromString(BackgroundColorSerializer, saved))
    }
}
