package circlet.packages.api.goto_

import circlet.client.api.packages.ProjectPackageRepository
import circlet.platform.api.Ref

/** A search hit on a project's package repository, [starred] by the user or not. */
class GoToEverythingProjectPackageRepositoryData(val repoRef: Ref<ProjectPackageRepository>, val starred: Boolean)
