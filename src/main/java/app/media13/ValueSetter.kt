/*
 * Returns its first argument with one field replaced by the second, choosing the field by index.
 * Index 0 sets an Effect's effectType, 1 rebuilds an Overlay with new metadata, and any other
 * index sets a sticker's isAnimated flag. An argument of the wrong type fails its cast with
 * ClassCastException.
 */
package app.media13

class ValueSetter: (Any, Any) -> Any {

    constructor(index: Int) {
        this.index = index
    }

    private var index = 0

    override fun invoke(p1: Any, p2: Any): Any {
        return when(index) {
            0 -> (p1 as Effect).copy(effectType = (p2 as EffectType))
            // The first four properties are copied unchanged and only the metadata is replaced.
            1 -> (p1 as Overlay).let { Overlay(it.mode, it.content, it.strength, it.applyMode, p2 as OverlayMetadata) }
            else -> (p1 as StickerMediaType).copy(
                isAnimated = (p2 as Boolean)
            )
        }
    }

    companion object {

        /**
         * Shared instances, one per index, so callers pick a setter by name instead of building
         * one.
         */
        val EFFECT_SETTER: (Any, Any) -> Any = ValueSetter(0)

        val OVERLAY_SETTER: (Any, Any) -> Any = ValueSetter(1)

        val STICKER_SETTER: (Any, Any) -> Any = ValueSetter(2)
    }

}
