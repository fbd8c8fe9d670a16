/*
 * Reads a bundled JSON list of asset migrations, each pairing an old name with a new one, and
 * derives from it the fonts the app can offer. Both properties are lazy: the migration map is
 * loaded once on first use, and fontAssets runs every migration destination through
 * parseFontAsset.
 */
package app.templates

import app.datatypes.FontParameters
import app.logging.Logger2
import com.landetia.android.app.AppCore
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

class AssetCatalogImpl(
    private val context: AppCore
) {
    /**
     * Only destinations containing fonts/<category>/<name> produce an entry; the rest give null
     * and are dropped. Being lazy, it first runs after construction, when json and the migration
     * map declared below already exist.
     */
    val fontAssets: ImmutableList<FontParameters> by lazy {
        val regex = Regex("fonts/(.*)/(.*)")
        obsaLinMigrations
            .asSequence()
            .mapNotNull { (_, dst) ->
                parseFontAsset(regex, dst)
            }
            .toImmutableList()
    }
    private val json = Json {
        ignoreUnknownKeys = true
    }

    @OptIn(ExperimentalSerializationApi::class)
    private val obsaLinMigrations: PersistentMap<String, String> by lazy {
        // Any failure opening or decoding the asset is logged and yields an empty map, which
        // leaves fontAssets empty too; when from values repeat, associate keeps the last pair.
        runCatching {
            context
                .assets
                .open("migrations/remote_assets.json")
                .use { json.decodeFromStream<List<ObsaLinMigrationInfo>>(it) }
                .associate { (from, to) -> from to to }
                .toPersistentMap()
        }.onFailure {
            Logger2.logError("Migration failed", "ObsaLinMigration", it)
        }.getOrNull() ?: persistentMapOf()
    }
    companion object {
        /**
         * find matches anywhere in the name and the first group is greedy, so "x/fonts/a/b/c.ttf"
         * gives category "a/b" and name "c.ttf".
         */
        fun parseFontAsset(regex: Regex, assetName: String): FontParameters? {
            val match = regex.find(assetName) ?: return null
            if (match.groupValues.size < 3) {
                return null
            }
            return FontParameters(
                fontCategoryName = match.groupValues[1],
                fontName = match.groupValues[2]
            )
        }
    }
}
