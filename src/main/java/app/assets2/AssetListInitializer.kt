/*
 * Maps an integer selector to a fixed list of bundled file names and registers each name, in
 * listed order, on the DirectoryBuilder it is given. The selector is fixed when the instance is
 * built. Because the class implements Function1, an instance can be passed wherever a
 * (DirectoryBuilder) -> Unit function is accepted: the caller creates it with a kind, and whoever
 * holds it later calls it with the directory. Each call runs exactly one branch and makes only
 * file calls on that directory. Nothing is stored on the instance between calls, so repeated calls
 * behave the same.
 */
package app.assets2

/** Registers the bundled asset files of the directory selected by [kind]. */
class AssetListInitializer(val kind: Int) : Function1<DirectoryBuilder, Unit> {
    /**
     * Does no checks on dir and returns nothing; all effects come from the file calls made on dir.
     * Calling it twice on the same directory repeats the same calls in the same order, so any
     * guard against registering a name twice has to live in DirectoryBuilder or in the caller.
     */
    override fun invoke(dir: DirectoryBuilder) {
        // The literals 0 through 28 are distinct constants, so at most one of them matches and
        // exactly one branch runs. Any other value, such as 29, 100 or -1, matches none of them
        // and reaches else. A mistyped or not-yet-assigned number therefore quietly yields the
        // else list rather than failing, and a new list needs its own literal branch.
        when (kind) {
            // with(dir) makes dir the receiver of the block, so each bare file(name) here calls
            // dir.file(name). Kind 0 registers 21 names, all .ttf or .otf. In every branch the
            // names follow plain character order, compared one character at a time. For example,
            // bricolage.ttf comes before bricolage_extra_bold.ttf because '.' sorts before '_',
            // and intro.ttf comes before introrustg_base2line.otf.
            0 -> with(dir) {
                file("airfool.otf")
                file("amatic_sc_bold.ttf")
                file("anybody_ultra_bold_italic.ttf")
                file("arck.otf")
                file("barrio_regular.ttf")
                file("bkovky_sandman_italic.ttf")
                file("bricolage.ttf")
                file("bricolage_extra_bold.ttf")
                file("dexotick.otf")
                file("erica_one_regular.ttf")
                file("fascinate_inline_regular.ttf")
                file("gagalin_regular.ttf")
                file("intro.ttf")
                file("introrustg_base2line.otf")
                file("metropolis_1920.otf")
                file("press_start_2p_regular.ttf")
                file("rampart_one_regular.ttf")
                file("ransom_letters_color.otf")
                file("sensei_medium.ttf")
                file("sunday_regular.ttf")
                file("virilica.ttf")
            }
            // Names are not unique to one branch. placeholder_1.webp, registered here, is also
            // listed by kinds 2 through 10 and 12 through 14, so renaming or removing that asset
            // changes what every one of those kinds registers.
            1 -> with(dir) {
                file("placeholder_1.webp")
                file("placeholder_2.webp")
            }
            // mask_1.webp is also listed by kinds 4, 7, 9, 10 and 12. Kind 5 names mask_2.webp
            // instead, which is a separate name.
            2 -> with(dir) {
                file("mask_1.webp")
                file("placeholder_1.webp")
            }
            // The extension is part of the name. sticker_2.gif and sticker_3.gif here are
            // different entries from sticker_2.webp, listed by kinds 6, 8, 9, 13 and 14, and from
            // sticker_3.webp, listed only by kind 9. Anything that looks these names up must
            // include the suffix.
            3 -> with(dir) {
                file("placeholder_1.webp")
                file("sticker_1.webp")
                file("sticker_2.gif")
                file("sticker_3.gif")
            }
            // pattern_1.webp appears only in this branch; kind 9 registers pattern_64.webp, a
            // different name. This is also the only branch that lists placeholder_3.webp, so here
            // the three placeholders run 1, 2, 3 without a gap.
            4 -> with(dir) {
                file("fade_1.webp")
                file("mask_1.webp")
                file("pattern_1.webp")
                file("placeholder_1.webp")
                file("placeholder_2.webp")
                file("placeholder_3.webp")
            }
            // Twelve names. The element images skip element_3: a loop over element_1.webp to
            // element_6.webp would produce one name, element_3.webp, that this list never
            // registers. The fade images run 1 to 3 here.
            5 -> with(dir) {
                file("element_1.webp")
                file("element_2.webp")
                file("element_4.webp")
                file("element_5.webp")
                file("element_6.webp")
                file("fade_1.webp")
                file("fade_2.webp")
                file("fade_3.webp")
                file("mask_2.webp")
                file("placeholder_1.webp")
                file("placeholder_2.webp")
                file("sticker_1.webp")
            }
            // Two names. Kinds 13 and 14 repeat both of them and add sticker_1.webp plus one fade
            // image.
            6 -> with(dir) {
                file("placeholder_1.webp")
                file("sticker_2.webp")
            }
            // sticker_7.webp is listed only in this branch. Because ordering is by characters, it
            // follows sticker_1.webp directly.
            7 -> with(dir) {
                file("element_1.webp")
                file("fade_1.webp")
                file("mask_1.webp")
                file("placeholder_1.webp")
                file("sticker_1.webp")
                file("sticker_7.webp")
            }
            // The fades start at fade_2.webp, so fade_1.webp is not registered for this kind,
            // although kinds 5, 7, 9, 10, 12 and 13 list it.
            8 -> with(dir) {
                file("element_1.webp")
                file("fade_2.webp")
                file("fade_3.webp")
                file("fade_4.webp")
                file("placeholder_1.webp")
                file("placeholder_2.webp")
                file("sticker_1.webp")
                file("sticker_2.webp")
            }
            // All four stickers, sticker_1 through sticker_4, are .webp here, whereas kind 3 uses
            // .gif for sticker_2 and sticker_3.
            9 -> with(dir) {
                file("element_1.webp")
                file("fade_1.webp")
                file("mask_1.webp")
                file("pattern_64.webp")
                file("placeholder_1.webp")
                file("sticker_1.webp")
                file("sticker_2.webp")
                file("sticker_3.webp")
                file("sticker_4.webp")
            }
            // Four names. fade_1 and fade_2 also appear together in kind 5, which adds fade_3, and
            // in kind 12, which runs through fade_6.
            10 -> with(dir) {
                file("fade_1.webp")
                file("fade_2.webp")
                file("mask_1.webp")
                file("placeholder_1.webp")
            }
            // Twenty-four font names, all .ttf or .otf. obrazec_2.0.otf contains an extra '.'
            // inside the name, and the whole string, including that dot, is passed to file
            // unchanged. sf_pro_display_black.ttf sorts before sf_pro_display_black_italic.ttf by
            // the same '.' before '_' rule as kind 0.
            11 -> with(dir) {
                file("anton_regular.ttf")
                file("aveny_t_web.ttf")
                file("courier_bold.ttf")
                file("dela_gothic_one_regular.ttf")
                file("dm_sans_regular.ttf")
                file("kharkiv_tone.ttf")
                file("kyiv_type_sans_heavy.ttf")
                file("le_murmure_regular.ttf")
                file("manrope_regular.ttf")
                file("montserrat_extra_light.ttf")
                file("noto_sans_light.ttf")
                file("obrazec_2.0.otf")
                file("open_sans_semi_bold.ttf")
                file("oswald_medium.ttf")
                file("outfit_medium.ttf")
                file("poiret_one_regular.ttf")
                file("poppins_bold.ttf")
                file("red_hat_display_extra_bold.ttf")
                file("righteous_regular.ttf")
                file("sf_pro_display_black.ttf")
                file("sf_pro_display_black_italic.ttf")
                file("sofia_sans_regular.ttf")
                file("urbanist_regular.ttf")
                file("yanone_kaffeesatz_regular.ttf")
            }
            // The only branch with fade_5.webp and fade_6.webp, giving an unbroken run from fade_1
            // to fade_6 followed by three other images.
            12 -> with(dir) {
                file("fade_1.webp")
                file("fade_2.webp")
                file("fade_3.webp")
                file("fade_4.webp")
                file("fade_5.webp")
                file("fade_6.webp")
                file("mask_1.webp")
                file("placeholder_1.webp")
                file("sticker_1.webp")
            }
            // Kinds 13 and 14 differ in one name only. This branch registers fade_1.webp and the
            // next one fade_2.webp, and the other three names match.
            13 -> with(dir) {
                file("fade_1.webp")
                file("placeholder_1.webp")
                file("sticker_1.webp")
                file("sticker_2.webp")
            }
            // Same as kind 13 except fade_2.webp replaces fade_1.webp, which keeps it first in
            // character order.
            14 -> with(dir) {
                file("fade_2.webp")
                file("placeholder_1.webp")
                file("sticker_1.webp")
                file("sticker_2.webp")
            }
            // Fourteen names mixing .otf and .ttf. The order follows the name, not the format, so
            // bukhari_script_regular.otf sits between two .ttf entries.
            15 -> with(dir) {
                file("bad_script_regular.ttf")
                file("bukhari_script_regular.otf")
                file("caveat_bold.ttf")
                file("dancing_script_regular.ttf")
                file("euro_script.ttf")
                file("flyover.ttf")
                file("imperial_script_regular.ttf")
                file("kobzar_ks.otf")
                file("marck_script_regular.ttf")
                file("oh_baby_regular.ttf")
                file("pacifico_regular.ttf")
                file("royalite_regular.ttf")
                file("send_flowers_regular.ttf")
                file("testimonia.ttf")
            }
            // Sixteen .ttf names. noto_serif_regular.ttf here and noto_sans_light.ttf in kind 11
            // are distinct entries.
            16 -> with(dir) {
                file("eb_garamond_regular.ttf")
                file("felidae.ttf")
                file("formom_italic.ttf")
                file("georgia.ttf")
                file("glass_antiqua_regular.ttf")
                file("instrument_serif_regular.ttf")
                file("libre_baskerville_regular.ttf")
                file("lora_semi_bold.ttf")
                file("merriweather_bold.ttf")
                file("noto_serif_regular.ttf")
                file("old_standard_bold.ttf")
                file("playfair_display_bold.ttf")
                file("pt_serif.ttf")
                file("spectral_light_italic.ttf")
                file("viaoda_libre_regular.ttf")
                file("yeseva_one_regular.ttf")
            }
            // 101 .mp4 names. Because comparison is by character, not by number,
            // 121_summer_mountain_camping.mp4 comes before 38_reels_halloween_children.mp4 ('1'
            // before '3'). The android_ names follow all digit-led names, and
            // reel_travel_city_36.mp4 precedes the reels_ names because '_' sorts before 's'.
            17 -> with(dir) {
                file("121_summer_mountain_camping.mp4")
                file("122_summer_moments.mp4")
                file("123_summer_trip.mp4")
                file("124_reels_fashion.mp4")
                file("125_reels_fashion_studio.mp4")
                file("126_reels_fashion_street.mp4")
                file("128_ai_reels_fashion_outfits.mp4")
                file("129_ai_reels_fashion_office.mp4")
                file("130_ai_reels_fashion_accessories.mp4")
                file("141_reels_thanksgiving_hoa_hoa.mp4")
                file("142_reels_black_friday_books.mp4")
                file("143_ai_reels_black_friday_cleaning.mp4")
                file("144_reels_black_friday_cars.mp4")
                file("145_ai_reels_black_friday_equipment.mp4")
                file("146_reels_black_friday_clothing.mp4")
                file("147_reels_black_friday_candle.mp4")
                file("148_reels_black_friday_cosmetics.mp4")
                file("149_reels_black_friday_gadgets.mp4")
                file("150_reels_x_mas_friends_winter.mp4")
                file("151_reels_christmas_ice_rinks.mp4")
                file("152_reels_christmas_winter_forest.mp4")
                file("153_christmas_gingerbread.mp4")
                file("154_reels_christmas_family_evening.mp4")
                file("155_reels_recall_sport.mp4")
                file("157_reels_recall_couple.mp4")
                file("158_reels_recall_goodbye_2024.mp4")
                file("159_reels_christmas_preparation.mp4")
                file("160_recall_sbo.mp4")
                file("163_reels_love_nyc.mp4")
                file("164_reels_love_recap.mp4")
                file("165_reels_love_van_trip.mp4")
                file("166_reels_love_bar_date.mp4")
                file("167_reels_love_clay.mp4")
                file("38_reels_halloween_children.mp4")
                file("39_reels_halloween_cookies.mp4")
                file("40_reels_autumn_cozy_home.mp4")
                file("41_reels_halloween_party.mp4")
                file("43_reels_halloween_preparation.mp4")
                file("44_reels_halloween_forest.mp4")
                file("45_reels_halloween_mexican.mp4")
                file("50_Black_friday_changing_clothes.mp4")
                file("70_reels_spring_garden.mp4")
                file("71_reels_spring_city.mp4")
                file("73_reels_spring_perfume.mp4")
                file("75_reels_easter_cooking.mp4")
                file("76_reels_easter_pottery.mp4")
                file("77_reels_easter_children.mp4")
                file("78_reels_easter_family.mp4")
                file("81_reels_easter_mood.mp4")
                file("82_mothers_day_day_with_mom.mp4")
                file("83_reels_mothers_day_memories.mp4")
                file("85_reels_mothers_day_spa.mp4")
                file("87_mothers_day_pregnancy.mp4")
                file("88_mothers_day_gift.mp4")
                file("89_mothers_day_nature.mp4")
                file("90_reels_summer_picnic.mp4")
                file("91_reels_summer_ocean.mp4")
                file("92_reels_day_with_dog.mp4")
                file("93_reels_aesthetic_day.mp4")
                file("94_reels_beautiful_things.mp4")
                file("95_reels_fashion_offer.mp4")
                file("96_reels_outdoor_yoga.mp4")
                file("android_131_reels_halloween_creepy.mp4")
                file("android_132_ai_reels_halloween_dark.mp4")
                file("android_133_ai_reels_halloween_mysticism.mp4")
                file("android_134_reels_halloween_cute.mp4")
                file("reel_travel_city_36.mp4")
                file("reels_barbershop_1.mp4")
                file("reels_business_3.mp4")
                file("reels_business_4.mp4")
                file("reels_business_5.mp4")
                file("reels_business_7.mp4")
                file("reels_business_clothes_32.mp4")
                file("reels_business_lecture_37.mp4")
                file("reels_bussines_cosmetics_30.mp4")
                file("reels_bussines_restaurant_29.mp4")
                file("reels_cafe_1.mp4")
                file("reels_candles_26.mp4")
                file("reels_city_autumn_42.mp4")
                file("reels_clothes_1.mp4")
                file("reels_food_1.mp4")
                file("reels_happy_birthday_25.mp4")
                file("reels_hobby_1.mp4")
                file("reels_hobby_2.mp4")
                file("reels_life_style_1.mp4")
                file("reels_life_style_2.mp4")
                file("reels_life_style_3.mp4")
                file("reels_life_style_31.mp4")
                file("reels_love_story_1.mp4")
                file("reels_love_story_2.mp4")
                file("reels_master_class_dance_34.mp4")
                file("reels_music_1.mp4")
                file("reels_party_1.mp4")
                file("reels_photoshoot_33.mp4")
                file("reels_roomtour_1.mp4")
                file("reels_travel_1.mp4")
                file("reels_travel_28.mp4")
                file("reels_vacation_1.mp4")
                file("reels_vacation_2.mp4")
                file("reels_workout_1.mp4")
                file("reels_yoga_1.mp4")
            }
            // Lists the same 101 names, in the same order, as kind 17. The two are separate
            // literal lists, so an edit to one does not carry over to the other.
            18 -> with(dir) {
                file("121_summer_mountain_camping.mp4")
                file("122_summer_moments.mp4")
                file("123_summer_trip.mp4")
                file("124_reels_fashion.mp4")
                file("125_reels_fashion_studio.mp4")
                file("126_reels_fashion_street.mp4")
                file("128_ai_reels_fashion_outfits.mp4")
                file("129_ai_reels_fashion_office.mp4")
                file("130_ai_reels_fashion_accessories.mp4")
                file("141_reels_thanksgiving_hoa_hoa.mp4")
                file("142_reels_black_friday_books.mp4")
                file("143_ai_reels_black_friday_cleaning.mp4")
                file("144_reels_black_friday_cars.mp4")
                file("145_ai_reels_black_friday_equipment.mp4")
                file("146_reels_black_friday_clothing.mp4")
                file("147_reels_black_friday_candle.mp4")
                file("148_reels_black_friday_cosmetics.mp4")
                file("149_reels_black_friday_gadgets.mp4")
                file("150_reels_x_mas_friends_winter.mp4")
                file("151_reels_christmas_ice_rinks.mp4")
                file("152_reels_christmas_winter_forest.mp4")
                file("153_christmas_gingerbread.mp4")
                file("154_reels_christmas_family_evening.mp4")
                file("155_reels_recall_sport.mp4")
                file("157_reels_recall_couple.mp4")
                file("158_reels_recall_goodbye_2024.mp4")
                file("159_reels_christmas_preparation.mp4")
                file("160_recall_sbo.mp4")
                file("163_reels_love_nyc.mp4")
                file("164_reels_love_recap.mp4")
                file("165_reels_love_van_trip.mp4")
                file("166_reels_love_bar_date.mp4")
                file("167_reels_love_clay.mp4")
                file("38_reels_halloween_children.mp4")
                file("39_reels_halloween_cookies.mp4")
                file("40_reels_autumn_cozy_home.mp4")
                file("41_reels_halloween_party.mp4")
                file("43_reels_halloween_preparation.mp4")
                file("44_reels_halloween_forest.mp4")
                file("45_reels_halloween_mexican.mp4")
                file("50_Black_friday_changing_clothes.mp4")
                file("70_reels_spring_garden.mp4")
                file("71_reels_spring_city.mp4")
                file("73_reels_spring_perfume.mp4")
                file("75_reels_easter_cooking.mp4")
                file("76_reels_easter_pottery.mp4")
                file("77_reels_easter_children.mp4")
                file("78_reels_easter_family.mp4")
                file("81_reels_easter_mood.mp4")
                file("82_mothers_day_day_with_mom.mp4")
                file("83_reels_mothers_day_memories.mp4")
                file("85_reels_mothers_day_spa.mp4")
                file("87_mothers_day_pregnancy.mp4")
                file("88_mothers_day_gift.mp4")
                file("89_mothers_day_nature.mp4")
                file("90_reels_summer_picnic.mp4")
                file("91_reels_summer_ocean.mp4")
                file("92_reels_day_with_dog.mp4")
                file("93_reels_aesthetic_day.mp4")
                file("94_reels_beautiful_things.mp4")
                file("95_reels_fashion_offer.mp4")
                file("96_reels_outdoor_yoga.mp4")
                file("android_131_reels_halloween_creepy.mp4")
                file("android_132_ai_reels_halloween_dark.mp4")
                file("android_133_ai_reels_halloween_mysticism.mp4")
                file("android_134_reels_halloween_cute.mp4")
                file("reel_travel_city_36.mp4")
                file("reels_barbershop_1.mp4")
                file("reels_business_3.mp4")
                file("reels_business_4.mp4")
                file("reels_business_5.mp4")
                file("reels_business_7.mp4")
                file("reels_business_clothes_32.mp4")
                file("reels_business_lecture_37.mp4")
                file("reels_bussines_cosmetics_30.mp4")
                file("reels_bussines_restaurant_29.mp4")
                file("reels_cafe_1.mp4")
                file("reels_candles_26.mp4")
                file("reels_city_autumn_42.mp4")
                file("reels_clothes_1.mp4")
                file("reels_food_1.mp4")
                file("reels_happy_birthday_25.mp4")
                file("reels_hobby_1.mp4")
                file("reels_hobby_2.mp4")
                file("reels_life_style_1.mp4")
                file("reels_life_style_2.mp4")
                file("reels_life_style_3.mp4")
                file("reels_life_style_31.mp4")
                file("reels_love_story_1.mp4")
                file("reels_love_story_2.mp4")
                file("reels_master_class_dance_34.mp4")
                file("reels_music_1.mp4")
                file("reels_party_1.mp4")
                file("reels_photoshoot_33.mp4")
                file("reels_roomtour_1.mp4")
                file("reels_travel_1.mp4")
                file("reels_travel_28.mp4")
                file("reels_vacation_1.mp4")
                file("reels_vacation_2.mp4")
                file("reels_workout_1.mp4")
                file("reels_yoga_1.mp4")
            }
            // Five names, before_after_1.webp through before_after_5.webp, with no gap.
            19 -> with(dir) {
                file("before_after_1.webp")
                file("before_after_2.webp")
                file("before_after_3.webp")
                file("before_after_4.webp")
                file("before_after_5.webp")
            }
            // Twelve names mixing .webp and .gif. Character order puts love_2.gif between
            // love_19.gif and love_21.webp, since '2' is compared with '1' and '2' before any
            // later digit counts.
            20 -> with(dir) {
                file("love_16.webp")
                file("love_19.gif")
                file("love_2.gif")
                file("love_21.webp")
                file("love_23.webp")
                file("love_24.webp")
                file("love_34.webp")
                file("love_35.gif")
                file("love_36.gif")
                file("love_37.gif")
                file("love_38.gif")
                file("love_39.gif")
            }
            // Only two names, both .gif.
            21 -> with(dir) {
                file("mental_health_5.gif")
                file("mental_health_7.gif")
            }
            // Six names, minimalism_1.webp through minimalism_6.webp, with no gap.
            22 -> with(dir) {
                file("minimalism_1.webp")
                file("minimalism_2.webp")
                file("minimalism_3.webp")
                file("minimalism_4.webp")
                file("minimalism_5.webp")
                file("minimalism_6.webp")
            }
            // Six names, post_4x5_1.webp through post_4x5_6.webp, with no gap; the text between
            // the prefix and the index is part of each name.
            23 -> with(dir) {
                file("post_4x5_1.webp")
                file("post_4x5_2.webp")
                file("post_4x5_3.webp")
                file("post_4x5_4.webp")
                file("post_4x5_5.webp")
                file("post_4x5_6.webp")
            }
            // A single name; kind 28 is the only other branch with just one file.
            24 -> with(dir) {
                file("post_clothes_6.gif")
            }
            // Seven names mixing .gif and .webp. By character order the indices run 1, 10, 11, 13,
            // 21, 6, 9, because summertime_1.gif sorts first ('.' before '0').
            25 -> with(dir) {
                file("summertime_1.gif")
                file("summertime_10.webp")
                file("summertime_11.webp")
                file("summertime_13.webp")
                file("summertime_21.gif")
                file("summertime_6.gif")
                file("summertime_9.webp")
            }
            // Two .gif names with indices 3 and 6.
            26 -> with(dir) {
                file("text_3.gif")
                file("text_6.gif")
            }
            // Nine names mixing .gif and .webp. As with kind 25, the indices sort as text: 1, 10,
            // 11, 12, 13, 2, 5, 6, 9.
            27 -> with(dir) {
                file("thanksgiving_day_1.gif")
                file("thanksgiving_day_10.webp")
                file("thanksgiving_day_11.gif")
                file("thanksgiving_day_12.webp")
                file("thanksgiving_day_13.gif")
                file("thanksgiving_day_2.gif")
                file("thanksgiving_day_5.webp")
                file("thanksgiving_day_6.webp")
                file("thanksgiving_day_9.gif")
            }
            // The highest literal. kind 29 and above, and every negative kind, fall through to
            // else.
            28 -> with(dir) {
                file("travel_4.gif")
            }
            else -> with(dir) {
                // The fallback list of ten names, mixing .webp and .gif. It runs for every kind
                // outside 0 through 28, so an out-of-range selector still registers these files
                // instead of registering nothing.
                file("black_friday_13.webp")
                file("black_friday_28.gif")
                file("black_friday_38.gif")
                file("black_friday_45.webp")
                file("black_friday_46.gif")
                file("black_friday_47.webp")
                file("black_friday_49.webp")
                file("black_friday_50.webp")
                file("black_friday_51.gif")
                file("black_friday_52.webp")
            }
        }
    }
}
