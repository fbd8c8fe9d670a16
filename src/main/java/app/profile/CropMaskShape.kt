package app.profile

import kotlinx.serialization.Serializable

/** The shape a crop masks a photo or video with; encoded by constant name. */
@Serializable
enum class CropMaskShape {
    Square,
    Circle,
    Heart,
    Star,
    Lable,
    Pentagon,
    Rombus,
    Triangle,
    Arch,
}
