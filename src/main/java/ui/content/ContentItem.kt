package ui.content

/** One entry of a content list: a text alone (TextOnly) or a text with an icon (TextWithIcon). */
interface ContentItem
