package app.textmetrics

import app.mesh.Rectangle
import transform.TransformComponent

/**
 * Where one element of a laid-out text sits: its rectangle, its transform in the text entity, and
 * what else its kind keeps (a glyph's horizontal span, a [PositionMetrics]).
 */
class ElementLayout(val rect: Rectangle, val transform: TransformComponent, val extra: Any?)
