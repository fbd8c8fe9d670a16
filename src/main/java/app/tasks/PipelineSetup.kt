package app.tasks

/**
 * The video export's pipelines (kind 2): the merged [app.ui.DispatchingLambda]'s case 2,
 * under the name its caller gives it (the same arguments: the frames' encoder, the music's handler or
 * null, the muxer sink, 2).
 */
typealias PipelineSetup = app.ui.DispatchingLambda
