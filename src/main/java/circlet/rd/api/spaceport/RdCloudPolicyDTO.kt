package circlet.rd.api.spaceport

/** A cloud policy as the server reports it. */
data class RdCloudPolicyDTO(
    val id: String,
    val name: String?,
    val serviceAccount: String,
    val connectionId: String?
)
