package circlet.client.api.packages

/** A version of a package. */
class PackageVersionInfo
