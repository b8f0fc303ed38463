package circlet.pipelines.api

/** A service container that runs beside a step. */
abstract class ServiceContainerDTO
