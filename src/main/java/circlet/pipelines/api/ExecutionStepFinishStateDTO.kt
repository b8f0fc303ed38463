package circlet.pipelines.api

/** How a step or action ended. */
class ExecutionStepFinishStateDTO
