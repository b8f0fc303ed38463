/*
 * Describes a user-defined service container by id and image, with an optional alias, entry point
 * and display name, and gives it a natural order.
 */
package circlet.pipelines.api

data class UserServiceContainerDTO(
    val id: String,
    val image: String,
    val alias: String? = null,
    val entryPoint: String? = null,
    val displayName: String? = null,
) : ServiceContainerDTO(), Comparable<UserServiceContainerDTO> {

    // Ordered by image, then alias, then entry point; null sorts before any value
    override fun compareTo(other: UserServiceContainerDTO): Int {
        // id and displayName are never compared, so two containers that differ only in those
        // fields return 0 here, while the generated equals, which covers every constructor field,
        // reports them unequal.
        val byImage = image.compareTo(other.image)
        if (byImage != 0) {
            return byImage
        }
        val byAlias = when {
            alias != null && other.alias != null -> alias.compareTo(other.alias)
            alias == null && other.alias == null -> 0
            alias == null -> -1
            else -> 1
        }
        if (byAlias != 0) {
            return byAlias
        }
        return when {
            entryPoint != null && other.entryPoint != null -> entryPoint.compareTo(other.entryPoint)
            entryPoint == null && other.entryPoint == null -> 0
            entryPoint == null -> -1
            else -> 1
        }
    }
}
