/*
 * Intro state after templates load, holding the catalog, the banner list and an event sink;
 * equality and hashing cover all three fields.
 */
package app.ui

import options.ItemList
import options.TemplateCatalog
import app.reel.sink.Sink

class TemplatesState(
    val templates: TemplateCatalog,
    banner: ItemList<BannerItem>,
    val eventSink: Sink,
) : IntroStateProvider {
    override val banner: ItemList<BannerItem> = banner

    // The event sink is always carried over from this instance.
    fun copy(
        templates: TemplateCatalog = this.templates,
        banner: ItemList<BannerItem> = this.banner,
    ): TemplatesState = TemplatesState(templates, banner, eventSink)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TemplatesState) return false

        if (templates != other.templates) return false
        if (banner != other.banner) return false
        // The sink takes part in equality, so two states with the same templates and banner but
        // different sinks are not equal.
        return eventSink == other.eventSink
    }

    /**
     * Combines the same three fields that equals compares, using a multiplier of 31, so equal
     * states get equal hashes.
     */
    override fun hashCode(): Int {
        var result = templates.hashCode()
        result = result * 31 + banner.hashCode()
        return result * 31 + eventSink.hashCode()
    }

    override fun toString(): String =
        "Templates(templates=$templates, banner=$banner, eventSink=$eventSink)"
}
