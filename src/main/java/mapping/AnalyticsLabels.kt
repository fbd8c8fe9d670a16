package mapping

import app.analytics.events2.ErrorKind
import app.analytics.events2.Feature
import app.analytics.events2.LaunchStage
import app.analytics.events2.MediaPlacement
import app.analytics.events2.MediaType
import app.analytics.events2.MenuType
import app.analytics.events2.PlanTier
import app.analytics.events2.ScreenContext
import app.analytics.events2.SettingsTab
import app.analytics.events2.ShareMethod
import app.survey.stats.SurveyId
import app.datatypes.AdjustType

// The labels analytics.EventRouter reports the app's enum values under: each value named in
// lower case, words apart, as the router's own labels are written ("main screen", "remove bg").
// Each when names every constant, so a new one fails to compile until it has a label.

fun boolToYesNo(value: Boolean): String = if (value) "yes" else "no"

fun describeEntryPoint(context: ScreenContext): String = when (context) {
    ScreenContext.OnBoarding -> "onboarding"
    ScreenContext.Settings -> "settings"
}

fun describeErrorKind(kind: ErrorKind): String = when (kind) {
    ErrorKind.InternetConnection -> "internet connection"
    ErrorKind.Cancellation -> "cancellation"
}

fun describeFunnelStep(stage: LaunchStage): String = when (stage) {
    LaunchStage.FirstLaunch -> "first launch"
    LaunchStage.Launch -> "launch"
    LaunchStage.Export -> "export"
    LaunchStage.Subscription -> "subscription"
    LaunchStage.RemoveBgTransparent -> "remove bg transparent"
}

fun describeLoginMethod(method: ShareMethod): String = when (method) {
    ShareMethod.Google -> "google"
    ShareMethod.Facebook -> "facebook"
    ShareMethod.Email -> "email"
    ShareMethod.Instagram -> "instagram"
}

fun describeMediaType(type: MediaType): String = when (type) {
    MediaType.Photo -> "photo"
    MediaType.Video -> "video"
    MediaType.Sticker -> "sticker"
    MediaType.Text -> "text"
    MediaType.Shape -> "shape"
    MediaType.Background -> "background"
}

fun describePlaceholderType(placement: MediaPlacement): String = when (placement) {
    MediaPlacement.FreeMedia -> "free media"
}

fun describePlanTier(tier: PlanTier): String = when (tier) {
    PlanTier.Free -> "free"
    PlanTier.Pro -> "pro"
}

fun describeTabSource(tab: SettingsTab): String = when (tab) {
    SettingsTab.Settings -> "settings"
    SettingsTab.Subscriptions -> "my subscription tab"
}

/** The surveys the router knows; its reported name is fixed there. */
fun ensureHandled(id: SurveyId) {
    when (id) {
        SurveyId.ImproveLift, SurveyId.ImproveLift2 -> Unit
    }
}

/** Each media type by its label; any other value by its own text. */
fun toStringList(items: List<Any?>): List<String> =
    items.map { if (it is MediaType) describeMediaType(it) else it.toString() }

fun validateFeature(feature: Feature): String = when (feature) {
    Feature.StoryMaker -> "storymaker"
}

fun validateSource(menu: MenuType): String = when (menu) {
    MenuType.Subscriptions -> "my subscription tab"
}

/**
 * This maps by ordinal, so the entry order of AdjustType must match these names.
 */
fun describeAdjustTool(type: AdjustType) = when (type.ordinal) {
    0 -> "Contrast"
    1 -> "Brightness"
    2 -> "Saturation"
    3 -> "Exposure"
    4 -> "Shadows"
    5 -> "Sharpness"
    6 -> "Warmth"
    7 -> "Vignette"
    else -> throw NoWhenBranchMatchedException()
}

fun normalizeCategory(raw: String): String {
    // Only the exact lowercase "script" is renamed; every other string, including
    // "Script", passes through.
    return if (raw == "script") "handwriting" else raw
}
