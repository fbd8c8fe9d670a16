package image

/** How a cutout is asked for: the image format it comes back in, and whether it is cropped to the object. */
data class ProcessingConfig(
    val outputFormat: WebP,
    val crop: Boolean,
)
