package selection2

import app.font.model.CropMask

/**
 * Being a data class, two instances are equal whenever their crops are equal.
 */
data class Selected(val crop: CropMask)

/** The crop picker's selection under the name the crop events and their router use. */
typealias SelectedCrop = Selected
