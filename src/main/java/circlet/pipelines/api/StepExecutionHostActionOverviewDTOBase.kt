/*
 * Models the overview of a step action that runs on a host as a closed set of four data-class
 * variants: shell script, Kotlin script, Docker Compose and containers. Each variant carries a
 * display name, a finish state and host requirements, and fixes its type to one StepActionType
 * constant through a getter. A consumer can therefore branch either on the sealed subtype or on
 * type. Only the shell-script variant also holds script content, location and arguments.
 */
package circlet.pipelines.api

import circlet.pipelines.common.api.StepActionType
import platform.common.ApiFlagAnnotation

sealed class StepExecutionHostActionOverviewDTOBase : StepExecutionActionOverviewDTOBase(),
                                                      ExecutionOverviewDTOBase.WithHostRequirements {
    /**
     * Abstract so that every variant must supply its own constant. Because each getter computes
     * the value on every read and is declared in the class body, type is not a constructor field,
     * so it takes no part in data-class equality, hashing or copy.
     */
    abstract override val type: StepActionType

    data class ShellScript(
        override val displayName: String?,
        override val finishState: ExecutionStepFinishStateDTO,
        override val requirements: HostRequirementsDTO,
        override val content: String?,
        override val location: String?,
        override val args: List<String>
    ) : StepExecutionHostActionOverviewDTOBase(), CommonShellScriptActionOverview {
        override val type: StepActionType
            get() = StepActionType.SHELL_SCRIPT
    }

    data class KotlinScript(
        override val displayName: String?,
        override val finishState: ExecutionStepFinishStateDTO,
        override val requirements: HostRequirementsDTO
    ) : StepExecutionHostActionOverviewDTOBase(), CommonKotlinScriptActionOverview {
        override val type: StepActionType
            get() = StepActionType.KOTLIN_SCRIPT
    }

    @ApiFlagAnnotation(ComputeTaskExecutionService.Flags.HostActionSupport::class)
    data class DockerCompose(
        override val displayName: String?,
        override val finishState: ExecutionStepFinishStateDTO,
        override val requirements: HostRequirementsDTO
    ) : StepExecutionHostActionOverviewDTOBase(), CommonDockerComposeActionOverview {
        override val type: StepActionType
            get() = StepActionType.DOCKER_COMPOSE
    }

    @ApiFlagAnnotation(ComputeTaskExecutionService.Flags.ContainersActionSupport::class)
    data class Containers(
        override val displayName: String?,
        override val finishState: ExecutionStepFinishStateDTO,
        override val requirements: HostRequirementsDTO
    ) : StepExecutionHostActionOverviewDTOBase(), FinishingExecutionOverview {
        override val type: StepActionType
            get() = StepActionType.CONTAINERS
    }
}
