package assets

import app.datatypes.AssetPath
import app.media13.EffectType
import app.util4.AppUtils2

/**
 * The effect's animation in the bundled assets (app/assets2/AssetTreeBuilder 28: "effects/<name>.gif", its name
 * lower-case; Colourful's file is spelled colorful.gif there, as its menu's drawable and string are).
 */
fun effectAssetPath(type: EffectType): AssetPath =
    AssetPath.of("effects/" + AppUtils2.getEffectName(type).lowercase().replace("colourful", "colorful") + ".gif")
