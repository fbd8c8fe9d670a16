package app.tasks

/**
 * The video export's pipelines (kind 2): the first commit's merged [app.ui.DispatchingLambda] case 2,
 * under the name its caller gives it (the same arguments: the frames' encoder, the music's handler or
 * null, the muxer sink, 2).
 */
typealias PipelineSetup = app.ui.DispatchingLambda
