/*
 * A predicate over Attachment that returns true only for MusicAttachment instances.
 */
package app.datatypes

internal object IsAttachmentPredicate : (Attachment) -> Boolean {
    override fun invoke(item: Attachment) = item is MusicAttachment
}
