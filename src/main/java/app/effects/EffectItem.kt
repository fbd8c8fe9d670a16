/*
 * Describes one effect tile; its asset path defaults from its type.
 */
package app.effects

import assets.effectAssetPath
import app.media13.EffectType
import app.datatypes.AssetPath

data class EffectItem(
    val type: EffectType,
    val preview: Int,
    val name: Int,
    val path: AssetPath = effectAssetPath(type)
)
