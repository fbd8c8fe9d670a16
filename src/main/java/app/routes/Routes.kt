package app.routes

import app.core3.Destination
import app.ui.paywall.IconPainter

/** [this] destination's route followed by [args] (IconPainter.appendArgument). */
fun Destination.withArgs(args: String) = IconPainter.appendArgument(this, args)
