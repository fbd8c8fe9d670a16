/*
 * Defines a fixed catalog of crop masks, each built once with a hardcoded UUID, a CropMaskShape
 * value, a localized title, an icon drawable and a mask drawable. The entries feed two immutable
 * lists: basicMasks holds eight shapes, and allMasks holds the same eight in the same order
 * followed by the arch mask. Apart from squareMask, every mask is private and reachable only
 * through these lists.
 */
package app.assets

import com.landetia.android.app.R
import java.util.UUID
import app.font.model.CropMask
import app.profile.CropMaskShape
import raw.CategoryTitle
import kotlinx.collections.immutable.persistentListOf as itemListOf

/**
 * All masks are created when the object is first accessed. UUID.fromString throws on a malformed
 * literal, so one bad UUID string makes every access to CropMasks fail.
 */
object CropMasks {

    /**
     * The only mask exposed on its own; it also heads both lists, so index 0 is the square in
     * each.
     */
    val squareMask = CropMask(
        uuid = java.util.UUID.fromString("8382f858-e1a0-473f-b3b7-5584ab221576"),
        name = CropMaskShape.Square,
        displayName = CategoryTitle.create(R.string.crop_mask_square),
        displayIcon = R.drawable.ic_crop_mask_square,
        mask = R.drawable.crop_mask_rectangle
    )

    private val circleMask = CropMask(
        uuid = java.util.UUID.fromString("f1a74585-6c93-450d-a633-f48a31585d32"),
        name = CropMaskShape.Circle,
        displayName = CategoryTitle.create(R.string.crop_mask_circle),
        displayIcon = R.drawable.ic_crop_mask_circle,
        mask = R.drawable.crop_mask_circle
    )

    private val heartMask = CropMask(
        uuid = java.util.UUID.fromString("4adb5201-3cdd-41bf-bd5b-10679b7be43f"),
        name = CropMaskShape.Heart,
        displayName = CategoryTitle.create(R.string.crop_mask_heart),
        displayIcon = R.drawable.ic_crop_mask_heart,
        mask = R.drawable.crop_mask_heart
    )

    private val starMask = CropMask(
        uuid = java.util.UUID.fromString("4604a37b-df25-412e-aa5f-8ff4e4620b7d"),
        name = CropMaskShape.Star,
        displayName = CategoryTitle.create(R.string.crop_mask_star),
        displayIcon = R.drawable.ic_crop_mask_star,
        mask = R.drawable.crop_mask_star
    )

    private val labelMask = CropMask(
        uuid = java.util.UUID.fromString("db42733d-28c1-4c11-a0ce-717f96cea2f5"),
        name = CropMaskShape.Lable,
        displayName = CategoryTitle.create(R.string.crop_mask_lable),
        displayIcon = R.drawable.ic_crop_mask_lable,
        mask = R.drawable.crop_mask_lable
    )

    private val pentagonMask = CropMask(
        uuid = UUID.fromString("7abe7063-b6c4-412b-99f6-1fe66ded2f10"),
        name = CropMaskShape.Pentagon,
        displayName = CategoryTitle.create(R.string.crop_mask_pentagon),
        displayIcon = R.drawable.ic_crop_mask_pentagon,
        mask = R.drawable.crop_mask_pentagon
    )

    private val rhombusMask = CropMask(
        uuid = UUID.fromString("d619c914-62a0-4e2a-bd06-c034984024ab"),
        name = CropMaskShape.Rombus,
        displayName = CategoryTitle.create(R.string.crop_mask_rombus),
        displayIcon = R.drawable.ic_crop_mask_rombus,
        mask = R.drawable.crop_mask_rombus
    )

    private val triangleMask = CropMask(
        uuid = UUID.fromString("0774e04e-1bb0-4ad1-bdfe-9a586d4fac22"),
        name = CropMaskShape.Triangle,
        displayName = CategoryTitle.create(R.string.crop_mask_triangle),
        displayIcon = R.drawable.ic_crop_mask_triangle,
        mask = R.drawable.crop_mask_triangle
    )

    /**
     * Appears only in allMasks, not in basicMasks.
     */
    private val archMask = CropMask(
        uuid = UUID.fromString("a53e409b-4d00-470c-ba9c-1ba780c1a6d5"),
        name = CropMaskShape.Arch,
        displayName = CategoryTitle.create(R.string.crop_mask_arch),
        displayIcon = R.drawable.crop_mask_arch,
        mask = R.drawable.crop_mask_arch
    )
    /**
     * Eight masks, square through triangle; a caller picking from this list can never get the arch
     * shape.
     */
    val basicMasks = itemListOf(
        squareMask,
        circleMask,
        heartMask,
        starMask,
        labelMask,
        pentagonMask,
        rhombusMask,
        triangleMask
    )
    /**
     * Indexes 0 to 7 match basicMasks entry for entry and index 8 is the arch, so any position
     * valid in basicMasks points to the same mask here.
     */
    val allMasks = itemListOf(
        squareMask,
        circleMask,
        heartMask,
        starMask,
        labelMask,
        pentagonMask,
        rhombusMask,
        triangleMask,
        archMask
    )
}
