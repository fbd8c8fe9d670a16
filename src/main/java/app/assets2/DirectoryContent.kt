package app.assets2

/** The folder lists of the bundled asset tree under the name TemplateAssetBuilder gives them (its reel previews are kinds 17 and 18). */
typealias DirectoryContent = AssetListInitializer
