package app.subscriptions2

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionsTest {

    // The saved subscriptions (as the preferences store them) read back into the premium gate's
    // access: a Story subscription carries StoryAccess, and a stored list round-trips.
    @Test
    fun storedSubscriptionsDecodeIntoTheirAccess() {
        val stored = """{"subscriptions":[{"id":"s1","status":"Status.Active","productName":"lift-pro-monthly",
            "type":"subs","accessList":["Access.Story","Access.Bio"],"expiresAt":"2027-01-01T00:00:00Z",
            "cancellationAt":null,"paymentMethod":"card","displayTitle":"Pro","provider":"google-play"}],"hasActive":true}"""
        val subs = Json.decodeFromString(Subscriptions.serializer(), stored)
        val sub = subs.subscriptions.single()
        assertTrue(subs.hasActive)
        assertEquals(ActiveStatus.INSTANCE, sub.status)
        assertEquals(GooglePlayProvider.INSTANCE, sub.provider)
        assertTrue(sub.accessList.contains(StoryAccess.INSTANCE))
        assertEquals(subs, Json.decodeFromString(Subscriptions.serializer(), Json.encodeToString(Subscriptions.serializer(), subs)))

        // Nothing stored grants nothing: an empty object reads as no subscriptions, none active.
        val none = Json.decodeFromString(Subscriptions.serializer(), "{}")
        assertTrue(none.subscriptions.isEmpty())
        assertFalse(none.hasActive)
    }
}
