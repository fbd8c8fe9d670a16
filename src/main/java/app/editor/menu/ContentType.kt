package app.editor.menu

/**
 * What a bottom menu session edits: the selected layer's kind. Its handlers branch on the
 * position: 1 is a photo layer (clip, outline), 2 a video layer (mask, stroke); the opacity slider
 * (ui.DecodeOptions kind 4) sets the opacity of 0, 1, 2, 3 and 5 and leaves the background (4)
 * as it is.
 */
enum class ContentType { Sticker, Photo, Video, Shape, Background, Text }
