/*
 * Decodes TemplateCategory from JSON with kotlinx.serialization: a listing with name and id gives
 * the matching objects, and a missing name makes decoding fail.
 */
package app.categories

import java.util.UUID
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TemplateCategoryTest {

    @Test
    fun categoriesListingDecodesAndNeedsBothFields() {
        val id = UUID.randomUUID()
        val categories = Json.decodeFromString(
            ListSerializer(TemplateCategory.serializer()),
            """[{"name":"Birthday","id":"$id"}]"""
        )
        assertEquals(listOf(TemplateCategory(id, "Birthday")), categories)

        // runCatching keeps the thrown exception so its type can be checked.
        val missing = runCatching {
            Json.decodeFromString(TemplateCategory.serializer(), """{"id":"$id"}""")
        }.exceptionOrNull()
        // The failure must be a MissingFieldException specifically, not some other decoding error.
        assertTrue(missing is MissingFieldException)
    }
}
