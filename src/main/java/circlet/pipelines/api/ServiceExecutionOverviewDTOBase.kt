/*
 * Describes a service's execution overview, for now only as a Container with its image,
 * environment, arguments, entry point and formatted memory and CPU needs. displayName and exitCode
 * default to null and carry the ContainersActionSupport flag.
 */
package circlet.pipelines.api

import platform.common.ApiFlagAnnotation

sealed class ServiceExecutionOverviewDTOBase : ExecutionOverviewDTOBase() {

    /**
     * The environment is a list of name-value pairs, so it keeps its order and can repeat names.
     */
    data class Container(
        override val image: String,
        override val environment: List<Pair<String, String>>,
        override val args: List<String>,
        override val entryPoint: String?,
        override val formattedMemoryMbRequirement: String?,
        override val formattedCpuMillisRequirement: String?,
        @property:ApiFlagAnnotation(cls = ComputeTaskExecutionService.Flags.ContainersActionSupport::class)
        val displayName: String? = null,
        @property:ApiFlagAnnotation(cls = ComputeTaskExecutionService.Flags.ContainersActionSupport::class)
        val exitCode: Int? = null,
    ) : ServiceExecutionOverviewDTOBase(), ExecutionOverviewDTOBase.ContainerBase, ExecutionOverviewDTOBase.WithEnvironment
}
