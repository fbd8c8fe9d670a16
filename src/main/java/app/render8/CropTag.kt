package app.render8

/** The crop entry of a photo's [Effects] (EditRenderer adds it), by which its [CropData] is found. */
object CropTag : EffectTag
