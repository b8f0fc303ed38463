package circlet.packages.api.goto_

import circlet.client.api.packages.ProjectPackageRepository
import circlet.platform.api.Ref

/** A search hit on the package [packageName] in a project's repository. */
class GoToEverythingProjectPackageData(val repoRef: Ref<ProjectPackageRepository>, val packageName: String)
