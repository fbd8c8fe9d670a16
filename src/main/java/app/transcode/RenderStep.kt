package app.transcode

/**
 * What renders the frames an export encodes (app.export4.FrameRenderer: it seeks the world's clock
 * to a frame and runs the world). Its users call FrameRenderer's own members.
 */
interface RenderStep
