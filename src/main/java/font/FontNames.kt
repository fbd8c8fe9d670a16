/*
 * Turns a font category record into a short lowercase label for display. It first matches the
 * record's category name string, then compares its font name with the fontName of each known font
 * constant in that category's group. An unknown category, or a font name missing from its group,
 * yields "undefined". The match is plain string equality, so a font filed under the wrong category
 * also comes back as "undefined".
 */
package font

/**
 * The result depends only on fontCategoryName and fontName. No other field of the receiver is
 * read, and nothing is cached.
 */
fun serif.FontCategory.toDisplayName(): String {
    // The category names are exact, case-sensitive string literals. For example, "Serif" or
    // "sans-serif" would not match and would fall through to "undefined".
    return when (this.fontCategoryName) {
        "insta_fonts" -> when (this.fontName) {
            // These branch conditions are property reads rather than constants, so they are
            // checked top to bottom. If two constants in a group share a fontName, the earlier
            // branch's label wins.
            InstaFonts.modern.fontName -> "modern"
            InstaFonts.comics.fontName -> "comics"
            InstaFonts.neon.fontName -> "neon"
            InstaFonts.typewriter.fontName -> "typewriter"
            // Labels are written by hand and need not match the constant's name. Here modern2
            // displays as "modern 2.0".
            InstaFonts.modern2.fontName -> "modern 2.0"
            InstaFonts.influencer.fontName -> "influencer"
            InstaFonts.simple.fontName -> "simple"
            InstaFonts.classic.fontName -> "classic"
            else -> "undefined"
        }
        "playful" -> when (this.fontName) {
            // Adding a font to a group also needs a branch here. Otherwise its label is
            // "undefined". Labels can differ from identifiers, for example fool becomes "airfool".
            PlayfulFonts.fool.fontName -> "airfool"
            PlayfulFonts.amatic.fontName -> "amatic"
            PlayfulFonts.barrio.fontName -> "barrio"
            PlayfulFonts.sandman.fontName -> "sandman"
            PlayfulFonts.gagalin.fontName -> "gagalin"
            PlayfulFonts.metropolis.fontName -> "metropolis"
            PlayfulFonts.press.fontName -> "press"
            PlayfulFonts.display.fontName -> "display"
            PlayfulFonts.sensei.fontName -> "sensei"
            PlayfulFonts.sundey_knives.fontName -> "sunday"
            PlayfulFonts.halloween.fontName -> "halloween"
            PlayfulFonts.fascinate.fontName -> "fascinate"
            PlayfulFonts.anybody.fontName -> "anybody"
            PlayfulFonts.dexotick.fontName -> "dexotick"
            // Two bricolage variants get different labels, so their fontName values must differ
            // for both branches to be reachable.
            PlayfulFonts.bricolageReg.fontName -> "bricolage grotesque condensed"
            PlayfulFonts.bricolageVV.fontName -> "bricolage"
            PlayfulFonts.intro.fontName -> "intro"
            PlayfulFonts.erica.fontName -> "erica"
            PlayfulFonts.arck.fontName -> "arck"
            else -> "undefined"
        }
        "script" -> when (this.fontName) {
            // The "script" category looks its fonts up in BundledFonts, not in a group named after
            // the category.
            BundledFonts.bad_script.fontName -> "bad script"
            BundledFonts.bukhari.fontName -> "bukhari"
            BundledFonts.cavaet_brush.fontName -> "cavaet"
            BundledFonts.dancing.fontName -> "dancing"
            BundledFonts.euro_script.fontName -> "euro script"
            BundledFonts.kobzar.fontName -> "kobzar"
            BundledFonts.marck.fontName -> "marck"
            BundledFonts.pacifico.fontName -> "pacifico"
            BundledFonts.imperialScript.fontName -> "imperialscript"
            BundledFonts.testimonia.fontName -> "testimonia"
            BundledFonts.oh_baby.fontName -> "oh baby"
            // Some labels have nothing in common with the identifier, for example let_tryit
            // becomes "send flowers" and let_dance becomes "royalite".
            BundledFonts.let_tryit.fontName -> "send flowers"
            BundledFonts.let_dance.fontName -> "royalite"
            BundledFonts.flyover.fontName -> "flyover"
            else -> "undefined"
        }
        "decorative" -> when (this.fontName) {
            DecorativeFonts.baloons.fontName -> "baloons"
            DecorativeFonts.circus.fontName -> "circus"
            DecorativeFonts.ybw_gongcha.fontName -> "meow"
            DecorativeFonts.dat.fontName -> "dat box"
            DecorativeFonts.downward.fontName -> "downward"
            DecorativeFonts.curly_old.fontName -> "egyptian"
            DecorativeFonts.nature.fontName -> "nature"
            DecorativeFonts.culprit.fontName -> "patchwork"
            DecorativeFonts.woody.fontName -> "woody"
            DecorativeFonts.neon_piter.fontName -> "neoneon"
            DecorativeFonts.imfell.fontName -> "im fell"
            DecorativeFonts.khuja.fontName -> "khuja"
            else -> "undefined"
        }
        "sans_serif" -> when (this.fontName) {
            SansSerifFonts.courier_prime.fontName -> "courier"
            SansSerifFonts.dela_gothic.fontName -> "dela"
            // "classic" is also the label of InstaFonts.classic. Labels repeat across categories,
            // so a label alone cannot identify a font.
            SansSerifFonts.classic_ar.fontName -> "classic"
            SansSerifFonts.noto_ar.fontName -> "noto"
            SansSerifFonts.obrazec.fontName -> "obrazec"
            SansSerifFonts.opensans_italic.fontName -> "open sans"
            SansSerifFonts.oswald.fontName -> "oswald"
            SansSerifFonts.anton.fontName -> "anton"
            SansSerifFonts.poiret.fontName -> "poiret"
            SansSerifFonts.righteous.fontName -> "righteous"
            SansSerifFonts.strong.fontName -> "strong italic"
            SansSerifFonts.yanone.fontName -> "yanone"
            SansSerifFonts.kharkiv_gothic.fontName -> "kharkiv"
            SansSerifFonts.manrope.fontName -> "manrope"
            SansSerifFonts.outfit.fontName -> "outfit"
            SansSerifFonts.sofia.fontName -> "sofia sans"
            SansSerifFonts.poppins.fontName -> "poppins"
            SansSerifFonts.dm_sans.fontName -> "dm sans"
            SansSerifFonts.montserrat.fontName -> "montserrat"
            SansSerifFonts.urbanist.fontName -> "urbanist"
            SansSerifFonts.kyiv.fontName -> "kyiv"
            SansSerifFonts.le_murmure.fontName -> "le murmure"
            SansSerifFonts.red_hat.fontName -> "red hat"
            else -> "undefined"
        }
        "serif" -> when (this.fontName) {
            SerifFonts.garamond.fontName -> "garamond"
            SerifFonts.georgia.fontName -> "georgia"
            SerifFonts.lora.fontName -> "lora"
            SerifFonts.merriweather.fontName -> "merriweather"
            SerifFonts.noto_serif.fontName -> "noto serif"
            SerifFonts.playfair.fontName -> "playfair"
            SerifFonts.serif_italic.fontName -> "serif italic"
            SerifFonts.spectral.fontName -> "spectral"
            SerifFonts.yeseva.fontName -> "yeseva"
            SerifFonts.viaoda_libre.fontName -> "viaoda libre"
            SerifFonts.glass_antiqua.fontName -> "glass antiqua"
            SerifFonts.instrument_regular.fontName -> "instrument regular"
            SerifFonts.old_standard.fontName -> "old standard"
            SerifFonts.asolo_baskerville.fontName -> "baskerville"
            SerifFonts.formom.fontName -> "formom"
            SerifFonts.felidae.fontName -> "felidae"
            else -> "undefined"
        }
        else -> "undefined"
    }
}
