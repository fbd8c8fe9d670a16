package obsalin

/**
 * The remote assets' folders (the top folders of the asset tree, app.assets2.AssetTreeBuilder 6),
 * each one synced by its key, the folder's name.
 */
enum class ObsaLinType(private val folder: String) {
    BANNERS("banners"),
    EFFECTS("effects"),
    FONTS("fonts"),
    ONBOARDING("onboarding"),
    PATTERNS("patterns"),
    PAYWALL_WITH_VIDEO("paywall_with_video"),
    REEL_TEMPLATES("reel_templates"),
    REMOVE_BG("remove_bg"),
    STORY_TEMPLATES("story_templates");

    fun key(): String = folder
}

object ObsaLinTypes {
    val all: List<ObsaLinType> = ObsaLinType.entries
}
