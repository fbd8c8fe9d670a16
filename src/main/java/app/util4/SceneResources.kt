package app.util4

import app.coroutines.EffectContext
import app.export2.SceneProperties

/**
 * Whether the world holds its scene's properties (SceneProperties, which the reel world's plug-in and the
 * story and preview worlds' viewport plug-in insert, and which say the scene's audio is not played by the
 * scene: playAudio is false). SceneReloadSystem looks a scene's music up only in a world without them.
 */
fun EffectContext.hasRequiredResource(): Boolean = getResource(SceneProperties.LOG) != null
