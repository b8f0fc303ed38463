package circlet.rd.api.spaceport

import circlet.client.api.ProjectIdentifier

/** What a cloud policy covers: one [project] (the whole organization when null) and these instance types. */
data class PolicyScopeRequestDto(
    val project: ProjectIdentifier?,
    val instanceTypeIds: List<String>
)
