package app.dradelix

/** The previewed template or its scene was not found (DradeLixMapper): the preview resets and closes. */
data object CollectFloatContinuationB : PreviewAction
