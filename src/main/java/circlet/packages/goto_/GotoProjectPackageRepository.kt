package circlet.packages.goto_

import circlet.client.api.Navigator
import circlet.client.api.packages.ProjectPackageRepository
import circlet.platform.client.resolve

/** What a package repository's goto item opens: the [repository] in its project. */
class GotoProjectPackageRepository(val repository: ProjectPackageRepository) {
    val location
        get() = Navigator.p.project(repository.project.resolve().key)
            .packageRepository(repository.repository.resolve().type, repository.name)
}
