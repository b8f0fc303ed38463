package circlet.pipelines.api

import circlet.client.api.ProjectIdentifier
import circlet.platform.api.annotations.HttpApiIdentifier

/**
 * Criteria for filtering workers by scope: Organization Only or a given Project.
 */
@HttpApiIdentifier
sealed class WorkerScopeFilter {
    /**
     * Identified by the fixed string "org".
     */
    @HttpApiIdentifier.Const("org")
    object OrganizationOnly : WorkerScopeFilter()

    /**
     * Identified by the project it holds.
     */
    @HttpApiIdentifier.Var
    data class Project(val project: ProjectIdentifier) : WorkerScopeFilter()
}
