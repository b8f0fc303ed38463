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
}
