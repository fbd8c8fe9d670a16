package app.ui

import app.categories.EighteenthPinnedTemplateId
import app.categories.EighthPinnedTemplateId
import app.categories.EleventhPinnedTemplateId
import app.categories.FifteenthPinnedTemplateId
import app.categories.FifthPinnedTemplateId
import app.categories.FirstPinnedTemplateId
import app.categories.FourteenthPinnedTemplateId
import app.categories.FourthPinnedTemplateId
import app.categories.NineteenthPinnedTemplateId
import app.categories.NinthPinnedTemplateId
import app.categories.SecondPinnedTemplateId
import app.categories.SeventeenthPinnedTemplateId
import app.categories.SeventhPinnedTemplateId
import app.categories.SixteenthPinnedTemplateId
import app.categories.SixthPinnedTemplateId
import app.categories.TenthPinnedTemplateId
import app.categories.ThirdPinnedTemplateId
import app.categories.ThirteenthPinnedTemplateId
import app.categories.TwelfthPinnedTemplateId
import app.categories.TwentiethPinnedTemplateId
import app.categories.TwentyFifthPinnedTemplateId
import app.categories.TwentyFirstPinnedTemplateId
import app.categories.TwentyFourthPinnedTemplateId
import app.categories.TwentySecondPinnedTemplateId
import app.categories.TwentySixthPinnedTemplateId
import app.categories.TwentyThirdPinnedTemplateId

// After the base order, templates whose id matches one of these come first, earlier ids taking precedence.
internal val templateOrder = FlagComparator().thenByDescending { t -> t.id == FirstPinnedTemplateId }
    .thenByDescending { t -> t.id == SecondPinnedTemplateId }
    .thenByDescending { t -> t.id == ThirdPinnedTemplateId }
    .thenByDescending { t -> t.id == FourthPinnedTemplateId }
    .thenByDescending { t -> t.id == FifthPinnedTemplateId }
    .thenByDescending { t -> t.id == SixthPinnedTemplateId }
    .thenByDescending { t -> t.id == SeventhPinnedTemplateId }
    .thenByDescending { t -> t.id == EighthPinnedTemplateId }
    .thenByDescending { t -> t.id == NinthPinnedTemplateId }
    .thenByDescending { t -> t.id == TenthPinnedTemplateId }
    .thenByDescending { t -> t.id == EleventhPinnedTemplateId }
    .thenByDescending { t -> t.id == TwelfthPinnedTemplateId }
    .thenByDescending { t -> t.id == ThirteenthPinnedTemplateId }
    .thenByDescending { t -> t.id == FourteenthPinnedTemplateId }
    .thenByDescending { t -> t.id == FifteenthPinnedTemplateId }
    .thenByDescending { t -> t.id == SixteenthPinnedTemplateId }
    .thenByDescending { t -> t.id == SeventeenthPinnedTemplateId }
    .thenByDescending { t -> t.id == EighteenthPinnedTemplateId }
    .thenByDescending { t -> t.id == NineteenthPinnedTemplateId }
    .thenByDescending { t -> t.id == TwentiethPinnedTemplateId }
    .thenByDescending { t -> t.id == TwentyFirstPinnedTemplateId }
    .thenByDescending { t -> t.id == TwentySecondPinnedTemplateId }
    .thenByDescending { t -> t.id == TwentyThirdPinnedTemplateId }
    .thenByDescending { t -> t.id == TwentyFourthPinnedTemplateId }
    .thenByDescending { t -> t.id == TwentyFifthPinnedTemplateId }
    .thenByDescending { t -> t.id == TwentySixthPinnedTemplateId }
