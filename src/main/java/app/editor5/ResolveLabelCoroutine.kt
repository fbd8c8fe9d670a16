/*
 * Prefers the fetched download URL for an image with an id; otherwise falls back to its url.
 */
package app.editor5

suspend fun resolveLabelCoroutine(loadImage: LoadImage, viewModel: EditorViewModel2): String? {
    return loadImage.id?.let { id ->
        viewModel.fetchUnsplashDownloadUrl(id) ?: loadImage.url
    } ?: loadImage.url
}
