package app.util4

import app.datatypes.AssetPath
import app.effects.EffectCategory
import app.media13.EffectType
import app.obsalin.AssetEmitter
import app.obsalin.AssetSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object AppUtils2 {
    /** The paths that [source] hands out, one at a time (AssetEmitter). */
    fun toFlow(source: AssetSource): Flow<AssetPath> = flow { AssetEmitter(source)(this) }

    /** The effect's name, as it is stored ("Bokeh", "Colourful"). */
    fun getEffectName(type: EffectType): String = type.javaClass.simpleName

    /** The effects menu's tab that lists [type]. */
    fun toEffectCategory(type: EffectType): EffectCategory = when (type) {
        EffectType.Stars, EffectType.Glitz, EffectType.Smoke, EffectType.Vintage, EffectType.Cosmos, EffectType.Hearts, EffectType.Dramatic -> EffectCategory.Popular
        EffectType.Glare, EffectType.Sparks, EffectType.Light, EffectType.Sunkiss, EffectType.Bokeh, EffectType.Colourful, EffectType.Glitter -> EffectCategory.Glow
        EffectType.Shine, EffectType.Butterfly, EffectType.Flowers, EffectType.Sky -> EffectCategory.Parallax
        else -> EffectCategory.Decorative
    }

    /** The tab's name, as the effects menu labels it. */
    fun getCategoryName(category: EffectCategory): String = category.name
}
