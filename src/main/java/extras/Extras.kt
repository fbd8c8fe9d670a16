// lifecycle's empty creation extras under the name the sticker panel reads.
package extras

import androidx.lifecycle.viewmodel.CreationExtras

val EmptyExtras: CreationExtras = CreationExtras.Empty
