package app.export

import app.analytics.events2.EntryPoint
import app.analytics.events2.ExportMethod
import app.analytics.events2.MediaType
import app.analytics.events2.PlanTier
import app.analytics.events2.TemplateSuccess
import app.billing3.PurchaseMapper
import app.media13.Background
import app.media13.Overlay
import app.media13.Photo
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import app.media13.TextMedia
import app.media13.VideoClip
import app.review.AppUtilsKt
import app.template.util.TemplateUtils
import app.util4.AppUtils2
import app.util4.CommonUtils
import appconfig.AppConfigPreferences
import appconfig.AppConfigSource
import app.datatypes.ColorBorder
import assets2.PremiumType
import font.FontNames

/**
 * Gathers which features the exported scene uses, sends a TemplateSuccess event, then updates the
 * export count. Throws ClassCastException if request is not an ExportedState.
 */
internal suspend fun ExportViewModel.saveTemplate(request: ProductQueryParams, trigger: ExportMethod, entryPoint: EntryPoint) {
    val scene = (request as ExportedState).scene

    val categoryAndTemplate = templatesRepository.fetchCategory(scene.id)
    val template = categoryAndTemplate?.first
    val baseTemplateId = template?.baseTemplateId
    // The base template is fetched only when the template has a base id. When it is absent, the
    // name and category fall back to empty strings.
    val baseCategoryAndBaseTemplate = when (baseTemplateId != null) {
        true -> { if (template != null) templatesRepository.fetchCategory(baseTemplateId) else null }
        false -> null
    }
    val baseTemplate = baseCategoryAndBaseTemplate?.first
    val baseCategory = baseCategoryAndBaseTemplate?.second

    // Layers without an id are skipped.
    val baseLayerIds = (baseTemplate?.scene?.layers ?: emptyList()).asSequence().mapNotNull { layer -> layer.id }.toHashSet()
    val layers = scene.layers
    // Gives one entry per photo or video layer, with repeats kept.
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
    val filterNames = layers.mapNotNull { layer ->
        val type = layer.mediaItem.type
        if (type is Photo) type.filter?.preset?.let { CommonUtils.filterName(it) } else null
    }.distinct()
    val cropNames = layers.mapNotNull { layer ->
        when (val type = layer.mediaItem.type) {
            is Photo -> type.crop?.ratio?.let { AppUtilsKt.cropName(it) }
            is VideoClip -> type.crop?.ratio?.let { AppUtilsKt.cropName(it) }
            else -> null
        }
    }.distinct()
    val textMedias = layers.mapNotNull { layer ->
        layer.mediaItem.type as? TextMedia
    }
    val fontParameters = textMedias.map { it.parameters.font }.distinct()
    // Gives one category per distinct font, so two fonts in the same category give that category
    // twice.
    val fontCategoryNames = fontParameters.map { it.fontCategoryName }
    val fontDisplayNames = fontParameters.map { param -> FontNames.displayName(param) }.distinct()
    val textAnimations = textMedias.mapNotNull { it.parameters.animation }
    val hasRemovedBg = layers.any { layer ->
        val type = layer.mediaItem.type
        type is Photo && type.isRemovedBackground
    }
    val hasAdjust = layers.any { layer ->
        val type = layer.mediaItem.type
        // An adjustment counts only when some value is nonzero; an all-zero map means no
        // adjustment.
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
    // Every media type has its own case and there is no else, so a new media type needs a branch
    // here.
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
    val effectName = effect?.let { TemplateUtils.toEffectType(effect) }

    val templateName = baseTemplate?.name ?: ""
    val categoryName = baseCategory?.name ?: ""

    val planType = template?.premiumType
    // When no template is found, the tier is Free.
    val planTier = when (planType) {
        null -> PlanTier.Free
        PremiumType.FREE -> PlanTier.Free
        PremiumType.PRO -> PlanTier.Pro
    }

    analytics.track(TemplateSuccess(
        triggerAction = trigger,
        openSource = entryPoint,
        templateName = templateName,
        templateCategory = categoryName,
        premiumTier = planTier,
        hasAnimation = hasAnimation,

        mediaTypes = mediaTypes,

        hasMusic = attachment != null,
        musicCategory = attachment?.category,
        musicTitle = attachment?.source,

        shapeCategories = shapeCategories,
        hasMask = hasRemovedBg,
        filterNames = filterNames,
        hasColorAdjustment = hasAdjust,
        cropNames = cropNames,
        hasBorder = hasBorder,
        hasTrim = hasTrim,
        hasOpacity = hasOpacity,
        fontNames = fontDisplayNames,
        textCategory = fontCategoryNames,
        textAnimations = textAnimations,
        effectName = effectName?.let { AppUtils2.getEffectName(it) },
        effectCategory = effectName?.let { AppUtils2.getCategoryName(AppUtils2.toEffectCategory(it)) },
    ))

    val appConfig = appConfigRepository

    ((appConfig as AppConfigSource).preferences as AppConfigPreferences).exportCount.update(PurchaseMapper(7))
}
