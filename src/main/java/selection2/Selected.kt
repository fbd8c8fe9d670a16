package selection2

import app.font.model.CropMask

/**
 * Being a data class, two instances are equal whenever their crops are equal.
 */
data class Selected(val crop: CropMask)
