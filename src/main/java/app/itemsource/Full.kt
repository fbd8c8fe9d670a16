package app.itemsource

import app.reel.model.ReelTemplate

/** A request for the [templates]' previews at full size (the reel_templates/preview_1x folder). */
class Full(val templates: List<ReelTemplate>) : ItemSource {
    override fun items(): Iterable<*> = templates
}
