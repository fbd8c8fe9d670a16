package app.editor.menu

/**
 * What a bottom menu session edits. Its handlers branch on the position: 1 is a photo layer
 * (clip, outline), 2 a video layer (mask, stroke).
 */
enum class ContentType { Text, Photo, Video }
