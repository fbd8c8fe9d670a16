/*
 * Reads the bundled category and template JSON assets, groups the templates by category and
 * publishes the grouping into the owner's cache. Categories are indexed by id, and each template
 * is looked up by its categoryId. Any failure while opening or decoding is logged, and the cache
 * keeps its previous value, because the assignment only happens at the end. TemplateRepository
 * runs this on its blocking dispatcher.
 */
package app.templates

import android.content.res.AssetManager
import app.categories.Template
import app.categories.TemplateCategory
import java.util.UUID
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import logging.Logger2

class LoadTemplatesCoroutine(private val owner: TemplateRepository) {

    @OptIn(ExperimentalSerializationApi::class)
    suspend operator fun invoke() {
        runCatching {
            // associateBy keeps the last category for any repeated id, so a duplicate id later in
            // the file replaces the earlier one.
            val categories = owner.context.assets.open(
                "templates/data/categories.json",
                AssetManager.ACCESS_BUFFER
            ).use { inputStream ->
                Json.decodeFromStream(
                    ListSerializer(TemplateCategory.serializer()),
                    inputStream
                )
            }.associateBy { category -> category.id }

            val templates = owner.context.assets.open(
                "templates/data/templates.json",
                AssetManager.ACCESS_BUFFER
            ).use { inputStream ->
                Json.decodeFromStream(
                    ListSerializer(Template.serializer()),
                    inputStream
                )
            }

            // Templates whose category is not listed are grouped under this one
            val unknownCategory = TemplateCategory(id = UUID.randomUUID(), name = "Unknown")

            // Each load generates a new random id for the fallback category, so it never matches a
            // lookup by an id from a previous load.
            owner.cache.value = templates.groupBy { template -> categories[template.categoryId] ?: unknownCategory }
                .mapValues { (_, values) -> values.toImmutableList() }
                .toPersistentMap()
        }.onFailure {
            Logger2.e("Failed to fetch templates", it)
        }
    }
}
