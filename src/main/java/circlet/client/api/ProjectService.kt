package circlet.client.api

import circlet.platform.api.Api
import circlet.platform.api.Ref

/** The server's projects. */
interface ProjectService : Api {
    /** The project [project] names; fails when there is none. */
    suspend fun getProject(project: ProjectIdentifier): Ref<PR_Project>
}
