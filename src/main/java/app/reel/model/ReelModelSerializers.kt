package app.reel.model

import kotlinx.serialization.KSerializer

/** The plugin-made serializers of the reel's model classes, under the names the hand-written serializers use. */
val ReelFrameSerializer: KSerializer<ReelFrame> get() = ReelFrame.serializer()

val ReelSceneConfigSerializer: KSerializer<ReelSceneConfig> get() = ReelSceneConfig.serializer()
