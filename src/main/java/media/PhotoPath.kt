package media

/** The path of a photo on the device, as a generation's input names it. */
@JvmInline
value class PhotoPath(val value: String)
