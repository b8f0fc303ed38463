/*
 * Declares the API for watching a compute task's execution. It offers a channel of the task's step
 * list, channels of per-step and per-host-action overviews, and a one-shot service overview. Every
 * method needs the ViewAutomationExecution right. Channel methods take a LifetimeSource that
 * bounds the subscription. The host-action channel is gated by a numbered flag from the
 * computeTaskExecution set, and each flag is tied to an on-premise version.
 */
package circlet.pipelines.api

import circlet.common.permissions.ViewAutomationExecution
import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import circlet.platform.api.annotations.Rights
import libraries.coroutines.extra.LifetimeSource
import platform.common.ApiFlag
import platform.common.ApiFlagAnnotation
import platform.common.ApiFlags
import platform.common.SpaceOnPremiseVersions

interface ComputeTaskExecutionService : Api {
    @Rights(rights = [ViewAutomationExecution::class])
    suspend fun executionStepsChannelV2(lifetime: LifetimeSource, computeTaskId: String): InitializedChannel<List<ExecutionDTOBase.Step>, List<ExecutionDTOBase.Step>>

    @Rights(rights = [ViewAutomationExecution::class])
    suspend fun executionStepOverviewChannelV2(lifetime: LifetimeSource, computeTaskId: String, stepExecutionId: String): InitializedChannel<ExecutionStepFinishStateDTO, StepExecutionOverviewDTOBase>

    @Rights(rights = [ViewAutomationExecution::class])
    suspend fun executionServiceOverviewV2(computeTaskId: String, stepExecutionId: String, serviceExecutionId: String): ServiceExecutionOverviewDTOBase

    /**
     * Gated by HostActionSupport, so the method is tied to that flag's version.
     */
    @ApiFlagAnnotation(cls = Flags.HostActionSupport::class)
    @Rights(rights = [ViewAutomationExecution::class])
    suspend fun executionStepHostActionOverviewChannelV2(lifetime: LifetimeSource, computeTaskId: String, stepExecutionActionId: String): InitializedChannel<ExecutionStepFinishStateDTO, StepExecutionHostActionOverviewDTOBase>

    /**
     * Flag numbers 1 and 2 must stay distinct in this set; ContainersActionSupport gates two
     * fields of ServiceExecutionOverviewDTOBase.Container.
     */
    object Flags : ApiFlags("computeTaskExecution") {
        object HostActionSupport : ApiFlag(1, Flags, SpaceOnPremiseVersions.obsolete_v2023_1)

        object ContainersActionSupport : ApiFlag(2, Flags, SpaceOnPremiseVersions.v2024_1)
    }
}
