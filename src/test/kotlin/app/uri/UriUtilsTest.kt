/*
 * Checks UriUtils' mapping between a bundled asset path and a Uri, and checks that UriSerializer
 * stores a Uri2 as a plain JSON string. A shader path resolved against Uri2 and turned into a Uri
 * must give back the same relative path from assetPath. An https Uri is not treated as an asset
 * Uri, and a file Uri has no asset path.
 */
package app.uri

import android.net.Uri
import app.datatypes.Uri2
import app.datatypes.UriSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UriUtilsTest {
    @Test
    fun aBundledShaderPathComesBackAsTheAssetPathTheLoaderOpens() {
        val shader = UriUtils.resolve(Uri2, "shaders/rect/rect.frag")
        assertEquals("shaders/rect/rect.frag", UriUtils.assetPath(UriUtils.toUri(shader)))
        assertFalse(UriUtils.isAssetUri(Uri.parse("https://example.com/shaders/rect/rect.frag")))
        assertNull(UriUtils.assetPath(Uri.parse("file:///data/rect.frag")))
    }

    @Test
    fun aUriIsSavedAsItsBareStringAndReadBack() {
        val json = Json.encodeToString(UriSerializer, Uri2("file:///data/a.png"))
        // The encoded form is a bare JSON string literal with no wrapping object, and decoding it
        // gives back an equal Uri2.
        assertEquals("\"file:///data/a.png\"", json)
        assertEquals(Uri2("file:///data/a.png"), Json.decodeFromString(UriSerializer, json))
    }
}
