package app.editor5

/**
 * A step the editor asks its screen to take outside the editor: export, preview, trim a video,
 * the premium pop-up, or close; the screen's ActionRouter navigates for each.
 */
interface SceneAction
