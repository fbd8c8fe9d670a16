package app.datatypes

/** The reel model and the video serializer name the model's Uri2 so. */
typealias Uri = Uri2

/** The empty Uri, which an omitted one reads back as. */
val Uri2.Companion.empty: Uri2
    get() = Uri2("")
