package circlet.pipelines.api

/** An action run inside a container step. */
interface ContainerAction
