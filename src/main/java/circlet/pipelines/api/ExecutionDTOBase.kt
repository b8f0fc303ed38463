/*
 * Models an execution tree of pipeline steps and the actions they run, as sealed classes of
 * immutable data. Every node carries an id, a display name, optional start and finish times and a
 * finish state. Steps report an ExecutionStatus and a StepType, while actions report an
 * ActionExecutionStatus and a StepActionType. Each concrete class fixes its own type, so the type
 * never disagrees with the class. Since both levels are sealed, a `when` over them can be
 * exhaustive without an else branch.
 */
package circlet.pipelines.api

import circlet.pipelines.common.api.ActionExecutionStatus
import circlet.pipelines.common.api.ExecutionStatus
import circlet.pipelines.common.api.StepActionType
import circlet.pipelines.common.api.StepType
import platform.common.IgnoreTrackingInApiFlagTest

@IgnoreTrackingInApiFlagTest
sealed class ExecutionDTOBase {
    abstract val id: String
    abstract val displayName: String

    /**
     * Both times are nullable, so readers must handle a node that reports no start or finish time.
     */
    abstract val startTime: Long?
    abstract val finishTime: Long?
    abstract val finishState: ExecutionStepFinishStateDTO

    /**
     * Only the three nested classes below can be steps, and each one pairs its class with exactly
     * one StepType value.
     */
    sealed class Step : ExecutionDTOBase() {
        abstract val status: ExecutionStatus
        abstract val type: StepType

        data class Container(
            override val id: String,
            override val displayName: String,
            override val status: ExecutionStatus,

            override val startTime: Long?,
            override val finishTime: Long?,
            override val finishState: ExecutionStepFinishStateDTO,

            val image: String,
            val entryPoint: String?,
            val services: List<ServiceContainerDTO>,
            val actions: List<ContainerAction>
        ) : Step(){
            /**
             * The type is a getter outside the constructor, so it takes no part in the generated
             * equals, hashCode, copy or toString; two Container values compare equal on their
             * constructor fields alone.
             */
            override val type get() = StepType.CONTAINER
        }

        data class DockerCompose(
            override val id: String,
            override val displayName: String,
            override val status: ExecutionStatus,

            override val startTime: Long?,
            override val finishTime: Long?,
            override val finishState: ExecutionStepFinishStateDTO,

            val services: List<ServiceContainerDTO>
        ) : Step(){
            override val type get() = StepType.DOCKER_COMPOSE
        }

        /**
         * A Host step lists Action nodes, which are themselves ExecutionDTOBase values, so a host
         * step and its actions form a two-level tree.
         */
        data class Host(
            override val id: String,
            override val displayName: String,
            override val status: ExecutionStatus,

            override val startTime: Long?,
            override val finishTime: Long?,
            override val finishState: ExecutionStepFinishStateDTO,

            val actions: List<Action>
        ) : Step(){
            override val type get() = StepType.HOST
        }
    }

    /**
     * Actions use ActionExecutionStatus rather than ExecutionStatus, so step and action statuses
     * are separate types and can't be mixed.
     */
    @IgnoreTrackingInApiFlagTest
    sealed class Action : ExecutionDTOBase(){
        abstract val status: ActionExecutionStatus
        abstract val type: StepActionType

        @IgnoreTrackingInApiFlagTest
        data class ShellScript(
            override val id: String,
            override val displayName: String,
            override val status: ActionExecutionStatus,

            override val startTime: Long?,
            override val finishTime: Long?,
            override val finishState: ExecutionStepFinishStateDTO
        ) : Action(){
            override val type get() = StepActionType.SHELL_SCRIPT
        }

        @IgnoreTrackingInApiFlagTest
        data class KotlinScript(
            override val id: String,
            override val displayName: String,
            override val status: ActionExecutionStatus,

            override val startTime: Long?,
            override val finishTime: Long?,
            override val finishState: ExecutionStepFinishStateDTO
        ) : Action(){
            override val type get() = StepActionType.KOTLIN_SCRIPT
        }

        /**
         * This shares its simple name with Step.DockerCompose, so code that needs both must
         * qualify the name to pick the right one.
         */
        @IgnoreTrackingInApiFlagTest
        data class DockerCompose(
            override val id: String,
            override val displayName: String,
            override val status: ActionExecutionStatus,

            override val startTime: Long?,
            override val finishTime: Long?,
            override val finishState: ExecutionStepFinishStateDTO,

            val services: List<ServiceContainerDTO>
        ) : Action(){
            override val type get() = StepActionType.DOCKER_COMPOSE
        }

        /**
         * Like the DockerCompose action, this action carries the service containers it runs, but
         * it reports the CONTAINERS action type.
         */
        @IgnoreTrackingInApiFlagTest
        data class Containers(
            override val id: String,
            override val displayName: String,
            override val status: ActionExecutionStatus,

            override val startTime: Long?,
            override val finishTime: Long?,
            override val finishState: ExecutionStepFinishStateDTO,

            val services: List<ServiceContainerDTO>
        ) : Action(){
            override val type get() = StepActionType.CONTAINERS
        }
    }

}
