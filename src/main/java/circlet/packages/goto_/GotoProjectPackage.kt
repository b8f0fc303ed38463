package circlet.packages.goto_

import circlet.client.api.packages.ProjectPackageRepository
import circlet.packages.api.goto_.GoToEverythingProjectPackageData

/** What a package's goto item opens: the package of [data] in [repository]. */
class GotoProjectPackage(
    val key: String,
    val repository: ProjectPackageRepository,
    val data: GoToEverythingProjectPackageData,
)
