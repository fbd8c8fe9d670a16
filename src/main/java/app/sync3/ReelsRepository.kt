/*
 * Loads every reel template from a bundled JSON asset, groups them into named categories by
 * matching each template's name against fixed name lists, and serves them to callers. The asset is
 * read and decoded once, on the decode dispatcher, inside a flow that is shared lazily in the
 * given scope with a replay of one. Every lookup method awaits that one shared result, so the
 * first call to any of them triggers the decode and later calls reuse the cached map. Lookups go
 * either by category key or by template id.
 */
package app.sync3

import android.content.res.AssetManager
import app.itemsource.ById
import app.itemsource.BusinessSource
import app.itemsource.LifestyleSource
import app.itemsource.PopularSource
import app.itemsource.ReelTemplateRepository
import app.itemsource.TravelSource
import app.reel.model.ReelTemplate
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import java.util.UUID

/**
 * Provides access to reel templates loaded from assets/reels/reels.json.
 */
@OptIn(ExperimentalSerializationApi::class)
class ReelsRepository(
    private val context: AppCore,
    private val decodeDispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
) : ReelTemplateRepository {

    /**
     * Because sharing is lazy, nothing is read until the first collector subscribes. After that
     * the single emitted map is replayed to every later caller, so the asset is never decoded
     * twice for the life of the scope.
     */
    private val reelsFlow: SharedFlow<PersistentMap<String, ImmutableList<ReelTemplate>>> = flow {
            // The file read and the JSON parsing both run on decodeDispatcher, off the collector's
            // context. Only the finished map comes back to be emitted.
            val categories = withContext(decodeDispatcher) {
                // ACCESS_STREAMING opens the asset for one forward pass, which is all
                // decodeFromStream needs.
                val stream = context.assets.open("reels/reels.json", AssetManager.ACCESS_STREAMING)
                // use closes the asset stream even when decoding throws. A decode failure ends
                // this flow before anything is emitted.
                val allReels = stream.use { Json.decodeFromStream<List<ReelTemplate>>(it) }

                // A template lands in a category only when its name appears in that category's
                // list. Templates named in no list are dropped, and a name listed in several lists
                // puts the template in each of those categories.
                mapOf(
                    "popular" to allReels.filter { it.name in popularIds },
                    "seasonal" to allReels.filter { it.name in seasonalIds },
                    "lifestyle" to allReels.filter { it.name in lifestyleIds },
                    "travel" to allReels.filter { it.name in travelIds },
                    "business" to allReels.filter { it.name in businessIds },
                    "events" to allReels.filter { it.name in eventsIds },
                    "halloween" to allReels.filter { it.name in halloweenIds },
                    "blackFriday" to allReels.filter { it.name in blackFridayIds },
                    "christmas" to allReels.filter { it.name in christmasIds },
                    "love" to allReels.filter { it.name in loveIds },
                ).mapValues { (category, reels) ->
                    val order = when (category) {
                        "popular" -> popularIds
                        "seasonal" -> seasonalIds
                        "lifestyle" -> lifestyleIds
                        "travel" -> travelIds
                        "business" -> businessIds
                        "events" -> eventsIds
                        "halloween" -> halloweenIds
                        "blackFriday" -> blackFridayIds
                        "christmas" -> christmasIds
                        "love" -> loveIds
                        else -> emptyList()
                    }
                    // Keeps each category in the order of its id list.
                    reels.sortedWith { first, second ->
                        order.indexOf(first.name).compareTo(order.indexOf(second.name))
                    }
                }.mapValues { (_, reels) -> reels.toImmutableList() }
                    .toPersistentMap()
            }
            // This is the only emission, so every subscriber receives this one map.
            emit(categories)
        }.shareIn(scope, SharingStarted.Lazily, replay = 1)

    /**
     * Suspends until the shared flow has emitted the decoded map, then returns it as is.
     */
    override suspend fun getCategories(): PersistentMap<String, ImmutableList<ReelTemplate>> =
        reelsFlow.firstOrNull() ?: persistentMapOf()
    

    /**
     * Returns the reels of all categories in one list.
     */
    suspend fun getFirstCategoryReels(): ImmutableList<ReelTemplate> {
        // Waits on the same shared emission as getCategories, so calling this first also starts
        // the decode.
        val categories = reelsFlow.firstOrNull()
        // Categories are joined in the map's iteration order, each keeping its own id-list order.
        // A template that sits in two categories appears twice in the result.
        return categories?.values?.flatten()?.asSequence()?.toImmutableList() ?: persistentListOf()
    }

    /** The reels of all categories, as getFirstCategoryReels joins them. */
    override suspend fun getReelTemplates(): ImmutableList<ReelTemplate> = getFirstCategoryReels()

    /**
     * Returns reels for the specified category ID.
     */
    suspend fun getCategoryById(category: String): ImmutableList<ReelTemplate> {
        // Unknown keys, including keys that differ only in case, give an empty list rather than an
        // error.
        val categories = reelsFlow.firstOrNull()
        return categories?.get(category) ?: persistentListOf()
    }
    /**
 * Returns reels matching provided ids.
 */
    suspend fun getReelsForIds(ids: Iterable<UUID>): ImmutableList<ReelTemplate> {
        // A hash set keeps each id check constant-time and drops repeated ids.
        val idSet = ids.toHashSet()
        // Suspends until the shared map has been emitted.
        val categories = reelsFlow.first()
        // Matches on the template's id field, not on the name used for categories. A template
        // filed under several categories is returned once for each of them.
        return categories.values
            .flatten()
            .asSequence()
            .filter { it.id in idSet }
            .toImmutableList()
    }

    /**
     * The four named sources map to fixed category keys. Any other ById value is resolved by
     * collecting the templates whose ids are in source.ids.
     */
    override suspend fun getReelsForFilter(source: ById): ImmutableList<ReelTemplate> {
        return when (source) {
            PopularSource -> getCategoryById("popular")
            BusinessSource -> getCategoryById("business")
            TravelSource -> getCategoryById("travel")
            LifestyleSource -> getCategoryById("lifestyle")
            else -> getReelsForIds(source.ids)
        }
    }

    /**
     * Each list sets both which templates belong to a category and their display order: a
     * template's position in its category is its index here. For example,
     * "151_reels_christmas_ice_rinks" sorts ahead of "150_reels_x_mas_friends_winter" in popular,
     * whatever their order in the JSON.
     */
    private companion object {
        /**
         * Order for the "popular" key. These names must match the template name in the asset
         * exactly, including case.
         */
        val popularIds = persistentListOf(
            "151_reels_christmas_ice_rinks",
            "150_reels_x_mas_friends_winter",
            "142_reels_black_friday_books",
            "155_reels_recall_sport",
            "157_reels_recall_couple",
            "141_reels_thanksgiving_hoa_hoa",
            "89_mothers_day_nature",
            "88_mothers_day_gift",
            "96_reels_outdoor_yoga",
            "95_reels_fashion_offer",
            "94_reels_beautiful_things",
            "93_reels_aesthetic_day",
            "92_reels_day_with_dog",
            "91_reels_summer_ocean",
            "90_reels_summer_picnic",
            "70_reels_spring_garden",
            "50_Black_friday_changing_clothes",
            "44_reels_halloween_forest",
            "reels_bussines_cosmetics_30",
            "reels_business_3",
            "reels_vacation_2"
        )

        /**
         * Order for the "seasonal" key.
         */
        val seasonalIds = persistentListOf(
            "121_summer_mountain_camping",
            "122_summer_moments",
            "123_summer_trip",
            "reels_love_story_1",
            "reels_life_style_2",
            "124_reels_fashion",
            "125_reels_fashion_studio",
            "126_reels_fashion_street",
            "128_ai_reels_fashion_outfits",
            "129_ai_reels_fashion_office",
            "130_ai_reels_fashion_accessories"
        )

        /**
         * Order for the "lifestyle" key.
         */
        val lifestyleIds = persistentListOf(
            "87_mothers_day_pregnancy",
            "reels_master_class_dance_34",
            "reels_happy_birthday_25",
            "reels_hobby_2",
            "reels_love_story_2",
            "reels_life_style_3",
            "reels_workout_1",
            "reels_yoga_1",
            "reels_music_1",
            "reels_party_1",
            "reels_hobby_1"
        )

        /**
         * Order for the "business" key.
         */
        val businessIds = persistentListOf(
            "85_reels_mothers_day_spa",
            "76_reels_easter_pottery",
            "73_reels_spring_perfume",
            "reels_business_lecture_37",
            "reels_photoshoot_33",
            "reels_business_clothes_32",
            "reels_bussines_restaurant_29",
            "reels_candles_26",
            "reels_clothes_1",
            "reels_food_1",
            "reels_business_5",
            "reels_business_4",
            "reels_business_7",
            "reels_cafe_1",
            "reels_roomtour_1",
            "reels_barbershop_1"
        )

        /**
         * Order for the "travel" key.
         */
        val travelIds = persistentListOf(
            "82_mothers_day_day_with_mom",
            "71_reels_spring_city",
            "reels_city_autumn_42",
            "reel_travel_city_36",
            "reels_life_style_31",
            "reels_travel_28",
            "reels_life_style_1",
            "reels_travel_1",
            "reels_vacation_1"
        )

        /**
         * Order for the "events" key.
         */
        val eventsIds = persistentListOf(
            "81_reels_easter_mood",
            "83_reels_mothers_day_memories",
            "78_reels_easter_family",
            "77_reels_easter_children",
            "75_reels_easter_cooking"
        )

        /**
         * Order for the "halloween" key.
         */
        val halloweenIds = persistentListOf(
            "38_reels_halloween_children",
            "45_reels_halloween_mexican",
            "41_reels_halloween_party",
            "39_reels_halloween_cookies",
            "40_reels_autumn_cozy_home",
            "43_reels_halloween_preparation",
            "android_134_reels_halloween_cute",
            "android_133_ai_reels_halloween_mysticism",
            "android_131_reels_halloween_creepy",
            "android_132_ai_reels_halloween_dark"
        )

        /**
         * Order for the "blackFriday" key.
         */
        val blackFridayIds = persistentListOf(
            "143_ai_reels_black_friday_cleaning",
            "144_reels_black_friday_cars",
            "145_ai_reels_black_friday_equipment",
            "146_reels_black_friday_clothing",
            "147_reels_black_friday_candle",
            "148_reels_black_friday_cosmetics",
            "149_reels_black_friday_gadgets"
        )

        /**
         * Order for the "christmas" key.
         */
        val christmasIds = persistentListOf(
            "152_reels_christmas_winter_forest",
            "153_christmas_gingerbread",
            "154_reels_christmas_family_evening",
            "158_reels_recall_goodbye_2024",
            "159_reels_christmas_preparation",
            "160_recall_sbo"
        )

        /**
         * Order for the "love" key.
         */
        val loveIds = persistentListOf(
            "163_reels_love_nyc",
            "164_reels_love_recap",
            "165_reels_love_van_trip",
            "166_reels_love_bar_date",
            "167_reels_love_clay"
        )
    }
}
