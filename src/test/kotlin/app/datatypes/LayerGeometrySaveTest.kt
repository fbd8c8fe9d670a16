package app.datatypes

import kotlin.math.cos
import kotlin.math.sin
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.joml.Vector3f
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** A layer's placement and bounds as the editor saves and reopens them. */
class LayerGeometrySaveTest {
    @Test
    fun movedScaledRotatedLayerKeepsItsPlaceAfterSaveAndReopen() {
        val placed = Transform(120f, 340f, 0.5f, 2f)
        val reopened = Json.decodeFromString(Transform.serializer(), Json.encodeToString(Transform.serializer(), placed))
        assertEquals(placed, reopened)
        // The layer's unit x axis lands at its position, scaled by 2 and turned by 0.5 rad.
        val corner = reopened.matrix.transformPosition(Vector3f(1f, 0f, 0f))
        assertEquals(120f + 2f * cos(0.5f), corner.x, 1e-4f)
        assertEquals(340f + 2f * sin(0.5f), corner.y, 1e-4f)
    }

    @Test
    fun boundsWithASideMissingAreRefused() {
        val box = BoundedBox(0f, 100f, 0f, 50f)
        assertEquals(box, Json.decodeFromString(BoundedBox.serializer(), Json.encodeToString(BoundedBox.serializer(), box)))
        assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(BoundedBox.serializer(), """{"left":0.0,"right":100.0,"top":0.0}""")
        }
    }
}
