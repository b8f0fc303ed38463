package circlet.rd.api.spaceport

import circlet.client.api.ProjectIdentifier
import circlet.platform.api.Api
import runtime.batch.Batch
import runtime.batch.BatchInfo

/** The team server's cloud policies: which service account runs dev environments in a cloud, and for what. */
interface RdCloudPolicyService : Api {
    /** Makes a policy and gives its id. */
    suspend fun createCloudPolicy(name: String?, serviceAccount: String, connectionId: String?, scopeDto: PolicyScopeRequestDto): String

    suspend fun deleteCloudPolicy(id: String)

    suspend fun editCloudPolicy(id: String, name: String?, serviceAccount: String, scopeDto: PolicyScopeRequestDto)

    /** The policy with id [identifier], or null when there is none. */
    suspend fun find(identifier: String): RdCloudPolicyDTO?

    /** The implementations that cloud connection [connectionId] offers (all connections when null), filtered by [text]. */
    suspend fun getAvailableImplementations(connectionId: String?, batchInfo: BatchInfo, text: String?): Batch<String>

    /** The policies scoped to [project] (to the whole organization when null), filtered by name by [text]. */
    suspend fun getCloudPolicy(project: ProjectIdentifier?, batchInfo: BatchInfo, text: String?): Batch<RdCloudPolicyDTO>

    /** The policies usable in [project] for instance type [instanceTypeId]. */
    suspend fun getCompatible(project: ProjectIdentifier?, instanceTypeId: String): List<RdCloudPolicyDTO>
}
