package app.render8

/** The filter entry of a photo's [Effects] (EditRenderer adds it), by which its [FilterSettings] are found. */
object FilterTag : EffectTag
