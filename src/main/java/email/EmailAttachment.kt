package email

/** A file attached to a support e-mail, by its address (a content or file URI). */
@JvmInline
value class EmailAttachment(val value: String)
