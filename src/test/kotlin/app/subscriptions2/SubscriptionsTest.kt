package app.subscriptions2

import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionsTest {

    // The subscriptions the preferences store are read back with their status, provider and
    // access: a Story subscription still carries StoryAccess, the premium gate's access.
    @Test
    fun storedSubscriptionsDecodeIntoTheirAccess() {
        val sub = Subscription("s1", ActiveStatus.INSTANCE, "lift-pro-monthly", "subs",
            setOf(StoryAccess, BioAccess.INSTANCE), Instant.parse("2027-01-01T00:00:00Z"), null,
            "card", "Pro", GooglePlayProvider.INSTANCE)
        val stored = Json.encodeToString(Subscriptions.serializer(), Subscriptions(persistentListOf(sub), true))
        val subs = Json.decodeFromString(Subscriptions.serializer(), stored)
        val read = subs.subscriptions.single()
        assertTrue(subs.hasActive)
        assertEquals(sub, read)
        assertEquals(ActiveStatus.INSTANCE, read.status)
        assertEquals(GooglePlayProvider.INSTANCE, read.provider)
        assertTrue(read.accessList.contains(StoryAccess))

        // Nothing stored grants nothing: an empty object reads as no subscriptions, none active.
        val none = Json.decodeFromString(Subscriptions.serializer(), "{}")
        assertTrue(none.subscriptions.isEmpty())
        assertFalse(none.hasActive)
    }
}
