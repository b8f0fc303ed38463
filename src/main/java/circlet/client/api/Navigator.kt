package circlet.client.api

import circlet.client.api.packages.PackageType
import runtime.routing.Location

/** The app's places, to navigate to. */
object Navigator {
    /** The projects. */
    val p = Projects

    object Projects {
        fun project(key: ProjectKey) = ProjectLocation(key)
    }
}

/** A project's place and the places inside it. */
class ProjectLocation(val key: ProjectKey) {
    fun issue(number: Int) = Location("/p/$key/issues/$number")

    fun packageRepository(type: PackageType, name: String) = Location("/p/$key/packages/$type/$name")

    fun review(number: Int) = Location("/p/$key/reviews/$number")

    /** The project's review list, or the form for a new review when [create]. */
    fun reviews(create: Boolean) = Location("/p/$key/reviews" + if (create) "/new" else "")

    /** The review list of the project's repository [repo], or the form for a new review there when [create]. */
    fun repoReviews(repo: String, create: Boolean) = repository(repo).let { Location(it.url + "/reviews" + if (create) "/new" else "") }

    fun repository(repo: String) = Location("/p/$key/repositories/$repo")

    fun repoFile(repo: String, path: String) = Location("/p/$key/repositories/$repo/files/$path")

    fun repoBranch(repo: String, head: String) = Location("/p/$key/repositories/$repo/branches/$head")

    fun repoCommit(repo: String, commitId: String) = Location("/p/$key/repositories/$repo/revision/$commitId")
}
