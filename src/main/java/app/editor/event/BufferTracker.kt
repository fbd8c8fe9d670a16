package app.editor.event

/**
 * An edit of a photo layer's material, which [UpdatePhotoEvent] carries to the renderer: an
 * adjustment ([AdjustUpdate]), a filter ([FilterUpdate]), a border ([BorderUpdate]) or a
 * removed-background image ([BackgroundUpdate]).
 */
interface BufferTracker
