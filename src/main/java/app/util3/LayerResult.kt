package app.util3

/** A duration's hours, minutes and seconds parts, as TimeFormats.toDurationParts splits it. */
class LayerResult(val hours: Int, val minutes: Int, val seconds: Int)
