package app.mesh

import app.datatypes.Resolution
import app.datatypes.Size2
import org.junit.Assert.assertEquals
import org.junit.Test

/** Where an image's mesh lands: its scale mode, its destination in the output and its padding. */
class MeshSizingTest {
    @Test
    fun anImageIsFittedCoveredOrStretchedIntoItsPlace() {
        val src = Size2(200f, 100f)
        val dest = Size2(100f, 100f)
        assertEquals(Size2(100f, 50f), MeshImageConfig(Scaling.DEFAULT, 0).scale.multiply(src, dest))
        assertEquals(Size2(200f, 100f), Presets.TYPE_5.multiply(src, dest))
        assertEquals(Size2(100f, 100f), Presets.TYPE_6.multiply(src, dest))
        // The default destination is the whole output; an aspect ratio fits inside it.
        assertEquals(Size2(1920f, 1080f), MeshImageConfig(Scaling.DEFAULT, 0).destination.resolve(Resolution(1920, 1080), src))
        assertEquals(Size2(540f, 1080f), MaxSize(2f).resolve(Resolution(1920, 1080), src))
        // Relative padding moves each edge inwards by a share of its distance from the centre.
        val rect = Rectangle(-200f, 200f, 100f, -100f, false, false, Rotation.Straight)
        assertEquals(Rectangle(-190f, 190f, 95f, -95f, false, false, Rotation.Straight), Relative().apply(rect))
    }
}
