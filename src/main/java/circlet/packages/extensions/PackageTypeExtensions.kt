/*
 * Maps each package type to its short name, its full name, its small icon and its icon color. Each
 * function is a `when` expression that lists both types, so adding a type will not compile until
 * every one of them names it.
 */
package circlet.packages.extensions

import circlet.client.api.packages.PackageType
import circlet.client.api.packages.PackageType.CONTAINER
import circlet.client.api.packages.PackageType.MAVEN
import circlet.ui.CircletFontIconTypeface

/** How a package type is shown. */
fun PackageType.getName(): String = when (this) {
    MAVEN -> "Maven"
    CONTAINER -> "Container"
}

/**
 * The longer label, which names what kind of repository the type is.
 */
fun PackageType.getFullName(): String = when (this) {
    MAVEN -> "Maven Repository"
    CONTAINER -> "Container Registry"
}

fun PackageType.getIconSmall(): CircletFontIconTypeface = when (this) {
    MAVEN -> CircletFontIconTypeface.MAVEN_SMALL
    CONTAINER -> CircletFontIconTypeface.CONTAINER_SMALL
}

/** The color of the type's icon, as "#rrggbb". */
fun PackageType.getForegroundColor(): String = when (this) {
    MAVEN -> "#c71a36"
    CONTAINER -> "#1d63ed"
}
