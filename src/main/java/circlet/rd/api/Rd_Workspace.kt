/*
 * Immutable, API-serializable record of one workspace: its IDE type, state, project, VCS data,
 * resources, owner, timestamps, credit usage and dev container image, plus refs to its channel,
 * health and warmup execution. Several fields carry an ApiFlagAnnotation naming a class under
 * RdWorkspaceService.Flags, and the arena id defaults to one built from RdWorkspaceArena and the
 * project's id.
 */
package circlet.rd.api

import circlet.client.api.M2ChannelRecord
import circlet.client.api.PR_Project
import circlet.client.api.TD_MemberProfile
import circlet.platform.api.ARecord
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.id
import circlet.platform.api.serialization.ApiSerializable
import circlet.rd.api.warmup.Rd_WarmupExec
import platform.common.ApiFlagAnnotation

/**
 * Callers may omit stateReason, arenaId and configurationRevision; arenaId's default can read
 * project only because project is declared before it.
 */
@ApiSerializable
data class Rd_Workspace(
    override val id: String,
    override val archived: Boolean,

    val ideType: IdeType,
    val name: String,
    val state: RdWorkspaceState,
    @ApiFlagAnnotation(cls = RdWorkspaceService.Flags.StateReasonField::class)
    val stateReason: String? = null,
    val project: Ref<PR_Project>,
    val number: Int,
    val externalId: String,
    val vcsData: RdWorkspaceVcsData,
    @ApiFlagAnnotation(cls = RdWorkspaceService.Flags.InstanceTypeIdField::class)
    val instanceTypeId: String?,
    val instanceTypeName: String?,
    val resources: RdWorkspaceResources,
    val ownerUser: Ref<TD_MemberProfile>?,
    val ownerPrincipal: String,
    val created: KDateTime,
    val updated: KDateTime,
    val computeTaskId: String,
    val channel: Ref<M2ChannelRecord>,
    val health: Ref<RdHealth>,
    @ApiFlagAnnotation(cls = RdWorkspaceService.Flags.WarmupRefInApi::class)
    val warmup: Ref<Rd_WarmupExec>?,
    val ideVersionDetails: WorkspaceIdeVersionDetails,
    val creditsSpentOnActive: RdWorkspaceCreditsSpent?,
    val creditsSpentOnHibernated: RdWorkspaceCreditsSpent?,
    val shared: Boolean?,
    @ApiFlagAnnotation(cls = RdWorkspaceService.Flags.HotPool::class)
    val inHotPool: Boolean?,
    val devContainerImage: RdWorkspaceDevContainerImage,
    val configurationSource: RdConfigurationSource?,
    val sshConnectionParams: WorkspaceSshConnectionParams?,
    override val temporaryId: String?,
    override val arenaId: String = id(RdWorkspaceArena, project.id),
    @Deprecated("This field is never accessed, but can't be deleted due to compatibility with 232 GW")
    val configurationRevision: String = ""
) : ARecord {
    // Declared in the body, so it is left out of equals, hashCode, toString and componentN, and
    // copy recomputes it from the new project.
    val projectId = project.id
}
