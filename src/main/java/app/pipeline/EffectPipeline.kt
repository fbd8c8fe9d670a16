package app.pipeline

import app.asset3.AssetHandle
import app.render8.EffectCreator

/**
 * An entity's effects over its [input] image, one step each, in order (Effects.toSteps; EditRenderer makes one of a
 * filter and a crop). What runs it is still listed with its callers (README, "What the reels maker waits on").
 */
class EffectPipeline(val input: AssetHandle, val steps: MutableList<EffectCreator>)
