package app.datatypes

/**
 * True only for MusicAttachment, the single Attachment subtype MediaScene registers.
 */
internal object IsAttachmentPredicate : (Item) -> Boolean {
    override fun invoke(item: Item) = item is MusicAttachment
}
