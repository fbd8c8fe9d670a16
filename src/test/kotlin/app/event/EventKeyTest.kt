/*
 * Checks that TypeToken gives each class an EventTypeId value and that two different classes get
 * different ids.
 */
package app.event

import app.event.base.EventTypeId
import app.text.TypeToken
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EventKeyTest {
    @Test
    fun eachEventKindGetsItsOwnIdFromTheHub() {
        val first = TypeToken(String::class.java)
        val second = TypeToken(Int::class.java)

        assertTrue(first.value is EventTypeId)
        assertNotEquals(first.value, second.value)
    }
}
