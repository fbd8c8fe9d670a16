package image

/** Where the app keeps the cutouts it has made. */
interface CutoutRepository
