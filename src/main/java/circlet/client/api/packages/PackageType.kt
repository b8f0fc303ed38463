package circlet.client.api.packages

/** The kind of a package repository; printed as its [id], as in URLs. */
enum class PackageType(val id: String) {
    MAVEN("maven"),
    CONTAINER("container");

    override fun toString(): String = id
}
