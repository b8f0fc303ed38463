package circlet.pipelines.api

/** The overview of something a compute task executes. */
abstract class ExecutionOverviewDTOBase {
    interface ContainerBase {
        val image: String
        val args: List<String>
        val entryPoint: String?
        val formattedMemoryMbRequirement: String?
        val formattedCpuMillisRequirement: String?
    }

    interface WithEnvironment {
        val environment: List<Pair<String, String>>
    }

    interface WithHostRequirements {
        val requirements: HostRequirementsDTO
    }
}

/** The overview of a step. */
abstract class StepExecutionOverviewDTOBase : ExecutionOverviewDTOBase()

/** The overview of an action within a step. */
abstract class StepExecutionActionOverviewDTOBase : StepExecutionOverviewDTOBase() {
    abstract val displayName: String?
    abstract val type: circlet.pipelines.common.api.StepActionType
}

/** An overview that carries how the execution ended. */
interface FinishingExecutionOverview {
    val finishState: ExecutionStepFinishStateDTO
}

interface CommonShellScriptActionOverview : FinishingExecutionOverview {
    val content: String?
    val location: String?
    val args: List<String>
}

interface CommonKotlinScriptActionOverview : FinishingExecutionOverview

interface CommonDockerComposeActionOverview : FinishingExecutionOverview
