// Stand-in for the maker's unpublished API-flag library: flag groups, numbered flags and the
// annotation that ties a declaration to a flag.
package platform.common

import kotlin.reflect.KClass

/** A named group of flags; each flag in it is numbered. */
open class ApiFlags(val name: String)

/** One flag: its number within [group] and the on-premise version it maps to. */
open class ApiFlag(val number: Int, val group: ApiFlags, val version: SpaceOnPremiseVersions)

/** Ties a declaration to the flag object [cls]: it is part of the API only under that flag. */
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiFlagAnnotation(val cls: KClass<out ApiFlag>)

/** Marks a class that the API-flag check leaves alone. */
@Retention(AnnotationRetention.RUNTIME)
annotation class IgnoreTrackingInApiFlagTest

/**
 * Marks a declaration that is part of the HTTP API even where it would not be by default, as a
 * result ([isCovariant]) and/or as a parameter ([isContraVariant]).
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ForcePartOfHttpApi(val isCovariant: Boolean = true, val isContraVariant: Boolean = true)

/** The on-premise versions that flags map to. */
enum class SpaceOnPremiseVersions {
    obsolete_v2023_1,
    obsolete_v2023_3,
    v2024_1,
}
