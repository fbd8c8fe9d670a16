package app.filter3

import app.profile.Profile
import com.landetia.android.app.core.model.data.FilterName

/** Each filter's profile (its shader and resource textures), as renderFilters looks them up. */
val filterProfiles: Map<FilterName, Profile> = mapOf(
    FilterName.Filter1997 to Filter1997Filter,
    FilterName.EarlyBird to EarlyBirdFilter,
    FilterName.Amaro to AmaroFilter,
    FilterName.Brannan to BrannanFilter,
    FilterName.Hefe to HefeFilter,
    FilterName.Hudson to HudsonFilter,
    FilterName.Inkwell to InkwellFilter,
    FilterName.Lomo to LomoFilter,
    FilterName.LordKelvin to LordKelvinFilter,
    FilterName.Nashville to NashvilleFilter,
    FilterName.Rise to RiseFilter,
    FilterName.Sierra to SierraFilter,
    FilterName.Sutro to SutroFilter,
    FilterName.Toaster to ToasterFilter,
    FilterName.Valencia to ValenciaFilter,
    FilterName.Walden to WaldenFilter,
    FilterName.XProll to XProllFilter,
    FilterName.BlackAndWhite to BlackAndWhiteFilter,
    FilterName.Dark1 to Dark1Filter,
    FilterName.Dark2 to Dark2Filter,
    FilterName.Dark3 to Dark3Filter,
    FilterName.Film1 to Film1Filter,
    FilterName.Film2 to Film2Filter,
    FilterName.Film3 to Film3Filter,
    FilterName.Movie1 to Movie1Filter,
    FilterName.Natural1 to Natural1Filter,
    FilterName.Natural2 to NaturalFilter,
)
