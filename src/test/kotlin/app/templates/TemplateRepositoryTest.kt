/*
 * Reads the bundled templates through TemplateRepository on Dispatchers.IO. fetchCategories groups
 * them by category, and fetchCategory looks up one category by id, giving it with its templates,
 * or null for an unknown id.
 */
package app.templates

import androidx.test.core.app.ApplicationProvider
import app.datatypes.PremiumType
import com.landetia.android.app.AppCore
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemplateRepositoryTest {

    @Test
    fun bundledTemplatesAreListedByCategory() = runBlocking {
        val repository = TemplateRepository(ApplicationProvider.getApplicationContext<AppCore>(), Dispatchers.IO)

        val categories = repository.fetchCategories()
        assertEquals(setOf("Minimal", "Birthday"), categories.keys.map { it.name }.toSet())
        // The two single() calls also assert that exactly one category is named Birthday and that
        // it holds exactly one template.
        val birthday = categories.entries.single { it.key.name == "Birthday" }.value.single()
        assertEquals(PremiumType.Pro, birthday.premiumType)

        // The !! fails the test with a NullPointerException if this id is not among the bundled
        // categories.
        val (minimal, templates) = repository.fetchCategory(UUID.fromString("6f1d2a52-3c1b-4b7e-9a61-1d0f5a7c2e01"))!!
        assertEquals("Minimal", minimal.name)
        assertEquals(listOf("Blank story"), templates.map { it.name })
        // An unknown id gives null rather than an exception.
        assertNull(repository.fetchCategory(UUID.randomUUID()))
    }
}
