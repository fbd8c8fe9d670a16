package app.itemsource

import app.reel.model.ReelTemplate

/** A request for the [templates]' previews at half size (the reel_templates/preview_0.5x folder). */
class Small(val templates: List<ReelTemplate>) : ItemSource {
    override fun items(): Iterable<*> = templates
}
