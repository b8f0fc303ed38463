package circlet.pipelines.common.api

/** The state of an action's execution within a step. */
enum class ActionExecutionStatus { PENDING, RUNNING, FINISHED, FAILED }
