package animation2

/**
 * The story editor's hold on the animation of the selected layer (the scene's single animation
 * controller): the editor keeps it in its loaded state and hands it on with its animation
 * commands.
 */
interface AnimationControl
