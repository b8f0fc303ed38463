package circlet.pipelines.common.api

/** The state of a step's execution. */
enum class ExecutionStatus { PENDING, RUNNING, FINISHED, FAILED }
