package app.media12

/** An export's audio MIME type: AudioMimeTypes under the name the codec configuration imports. */
typealias AudioMimeType = AudioMimeTypes
