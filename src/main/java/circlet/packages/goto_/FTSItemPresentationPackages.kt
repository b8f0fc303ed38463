package circlet.packages.goto_

import circlet.advancedSearch.advancedSearchItemEP
import circlet.gotoEverything.FTSItemIcon
import circlet.packages.api.goto_.GoToEverythingProjectPackageData
import circlet.packages.api.goto_.GoToEverythingProjectPackageRepositoryData
import circlet.ui.CircletFontIconTypeface

/** Registers the package mappers once, when this object is first initialized. */
object FTSItemPresentationPackages {
    init {
        advancedSearchItemEP.register(GoToEverythingProjectPackageData::class, PackageHitMapperFactory)
        advancedSearchItemEP.register(GoToEverythingProjectPackageRepositoryData::class, PackageRepositoryMapperFactory)
    }
}

/** The icon of a package hit in the search lists. */
internal fun packageHitIcon() = FTSItemIcon(CircletFontIconTypeface.PACKAGE_SMALL, round = false)
