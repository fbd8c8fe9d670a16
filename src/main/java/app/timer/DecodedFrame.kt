package app.timer

/**
 * A command queued to the preview timer: play a number of frames ([PlayFrames]), play until a
 * time, set the progress, reset or pause. The timer drains its queue once per frame.
 */
interface DecodedFrame
