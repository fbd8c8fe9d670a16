/*
 * Holds a video string and a placeholder int; toString labels the value Video.
 */
package app.category

data class VideoContent(
    val video: String,
    val placeholder: Int,
) {
    override fun toString(): String = "Video(video=$video, placeholder=$placeholder)"
}
