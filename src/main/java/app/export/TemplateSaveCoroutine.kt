/*
 * Builds a template-success analytics event from the exported scene, then updates the stored
 * export count. The scene id is looked up in the templates repository. When that template names a
 * base template, the base is fetched too; its name, its category name and its layer ids feed the
 * event. Each layer of the exported scene is scanned in several passes, and each pass collects one
 * list or flag, such as media types, sticker categories, filters, crops, fonts, or whether
 * opacity, trim or a stroke was used. The event is tracked before the preference update runs.
 */
package app.export

import app.analytics.events2.EntryPoint
import app.analytics.events2.ExportMethod
import app.analytics.events2.MediaType
import app.analytics.events2.PlanTier
import app.analytics.events2.TemplateSuccess
import app.billing3.PurchaseMapper
import app.categories.Template
import app.categories.TemplateCategory
import app.media13.Background
import app.media13.Overlay
import app.media13.Photo
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import app.media13.TextMedia
import app.media13.VideoClip
import app.template.util.TemplateUtils
import app.util4.AppUtils2
import app.util4.CommonUtils
import appconfig.AppConfigPreferences
import appconfig.AppConfigSource
import app.datatypes.ColorBorder
import app.datatypes.PremiumType

/**
 * Expects request to be an ExportedState; any other ExportState fails the cast with a
 * ClassCastException before anything is tracked. A null entryPoint is passed straight through as
 * the event context.
 */
internal suspend fun ExportViewModel.saveTemplate(request: ExportState, trigger: ExportMethod, entryPoint: EntryPoint?) {
    val scene = (request as ExportedState).scene

    // fetchCategory yields a category/template pair, or null when the scene id is unknown. In that
    // case the template, the base template and the plan tier all fall back to their defaults.
    val categoryAndTemplate = templatesRepository.fetchCategory(scene.id) as Pair<*, *>?
    val template = categoryAndTemplate?.second as Template?
    val baseTemplateId = template?.baseTemplateId
    // A base template is fetched only when the exported template carries a baseTemplateId.
    // Otherwise the base names stay empty and every shape counts as user-added.
    val baseCategoryAndBaseTemplate = when (baseTemplateId != null) {
        true -> { if (template != null) templatesRepository.fetchCategory(baseTemplateId) as Pair<*, *>? else null }
        false -> null
    }
    val baseTemplate = baseCategoryAndBaseTemplate?.second as Template?
    val baseCategory = baseCategoryAndBaseTemplate?.first as TemplateCategory?

    val baseLayerIds = (baseTemplate?.scene?.layers ?: emptyList()).asSequence().mapNotNull { layer -> layer.id }.toHashSet()
    val layers = scene.layers
    // Only photo and video layers yield a media type, one entry per layer, so duplicates stay: two
    // photos give [Photo, Photo].
    val mediaTypes = layers.mapNotNull { layer ->
        when (layer.mediaItem.type) {
            is Photo -> MediaType.Photo
            is VideoClip -> MediaType.Video
            else -> null
        }
    }
    // Shapes that already exist in the base template count as predefined.
    val shapeCategories = layers.mapNotNull { layer ->
        when (val type = layer.mediaItem.type) {
            is ShapeMediaType -> if (baseLayerIds.contains(layer.id)) "predefined_shape" else "shapes"
            is StickerMediaType -> type.category
            else -> null
        }
    }.distinct()
    // Filter names come only from photos that have a filter; each is mapped through
    // CommonUtils.filterName and the list is deduplicated.
    val filterNames = layers.mapNotNull { layer ->
        val type = layer.mediaItem.type
        if (type is Photo) type.filter?.name?.let { CommonUtils.filterName(it) } else null
    }.distinct()
    // For photos and videos, reads the name of the crop's name field; layers without a crop are
    // skipped.
    val cropNames = layers.mapNotNull { layer ->
        when (val type = layer.mediaItem.type) {
            is Photo -> type.crop?.let { it.name.name }
            is VideoClip -> type.crop?.let { it.name.name }
            else -> null
        }
    }.distinct()
    val textMedias = layers.mapNotNull { layer ->
        layer.mediaItem.type as? TextMedia
    }
    // Fonts are deduplicated as whole parameter objects, so category names can still repeat when
    // two fonts share a category. Display names are deduplicated again.
    val fontParameters = textMedias.map { it.parameters.font }.distinct()
    val fontCategoryNames = fontParameters.map { it.fontCategoryName }
    val fontDisplayNames = fontParameters.map { param -> param.fontName }.distinct()
    // Text animation names are kept per text layer, with no deduplication.
    val textAnimations = textMedias.map { it.parameters.animationTypeName }
    val hasRemovedBg = layers.any { layer ->
        val type = layer.mediaItem.type
        type is Photo && type.isRemovedBackground
    }
    val hasAdjust = layers.any { layer ->
        val type = layer.mediaItem.type
        // Adjust counts only if some adjust value is non-zero; an empty map or all 0.0f values
        // leave it false.
        type is Photo && type.adjust.isNotEmpty() && type.adjust.values.any { v -> v != 0.0f }
    }
    val hasBorder = layers.any { layer ->
        val type = layer.mediaItem.type
        type is Photo && type.border != ColorBorder.DEFAULT
    }
    val hasTrim = layers.any { layer ->
        val type = layer.mediaItem.type
        type is VideoClip && type.trim != null
    }
    // The when covers every media type. Backgrounds and overlays never count, and the other types
    // count when their opacity is below 1.0f; for text, opacity is read from its parameters.
    val hasOpacity = layers.any { layer ->
        when (val type = layer.mediaItem.type) {
            is Background -> false
            is Photo -> type.opacity < 1.0f
            is ShapeMediaType -> type.opacity < 1.0f
            is TextMedia -> type.parameters.opacity < 1.0f
            is VideoClip -> type.opacity < 1.0f
            is StickerMediaType -> type.opacity < 1.0f
            is Overlay -> false
        }
    }
    // True when at least one layer has a non-null animation.
    val hasAnimation = layers.mapNotNull { curr ->
        curr.mediaItem.animation
    }
        .isNotEmpty()


    val attachment = TemplateUtils.findMusicAttachment(scene)
    val effect = TemplateUtils.findEffectLayer(scene)
    // The effect type is derived only when an effect layer exists. It later supplies both
    // effectName and effectCategory through AppUtils2.
    val effectName = effect?.let { TemplateUtils.toEffectType(effect) }

    // Names come from the base template and its category, not the exported one, and are empty
    // strings when no base was found.
    val templateName = baseTemplate?.name ?: ""
    val categoryName = baseCategory?.name ?: ""

    val planType = template?.premiumType
    // A missing template and a free template both report PlanTier.Free.
    val planTier = when (planType) {
        null -> PlanTier.Free
        PremiumType.Free -> PlanTier.Free
        PremiumType.Pro -> PlanTier.Pro
    }

    analytics.track(TemplateSuccess(
        method = trigger,
        context = entryPoint,
        templateName = templateName,
        categoryName = categoryName,
        premiumType = planTier,
        isAnimated = hasAnimation,

        mediaType = mediaTypes,

        musicAdded = attachment != null,
        musicCategory = attachment?.category,
        musicTab = attachment?.source,

        stickerCategory = shapeCategories,
        isRemoveBgCompleted = hasRemovedBg,
        filtersApplied = filterNames,
        isAdjustApplied = hasAdjust,
        cropsApplied = cropNames,
        isStrokeApplied = hasBorder,
        isVideoTrimmed = hasTrim,
        isOpacityApplied = hasOpacity,
        fontName = fontDisplayNames,
        fontCategory = fontCategoryNames,
        textStylesApplied = textAnimations,
        effectName = effectName?.let { AppUtils2.getEffectName(it) },
        effectCategory = effectName?.let { AppUtils2.getCategoryName(AppUtils2.toEffectCategory(it)) },
    ))

    // After tracking, the export count preference is replaced by PurchaseMapper(7) applied to its
    // current value. The repository must be an AppConfigSource holding AppConfigPreferences, or
    // the casts throw.
    val appConfig = appConfigRepository

    ((appConfig as AppConfigSource).preferences as AppConfigPreferences).exportCount.update { PurchaseMapper(7)(it) as Int }
}
