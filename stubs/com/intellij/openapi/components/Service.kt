// Stand-in for the host's service container: one instance of each service class, made on first ask.
package com.intellij.openapi.components

import java.util.concurrent.ConcurrentHashMap

/** Marks a class as a service of the host at [value]'s level. */
@Target(AnnotationTarget.CLASS)
annotation class Service(vararg val value: Level) {
    enum class Level { APP }
}

@PublishedApi
internal val appServices = ConcurrentHashMap<Class<*>, Any>()

/** The application's one instance of [T], made with its no-argument constructor on the first ask. */
inline fun <reified T : Any> service(): T =
    appServices.computeIfAbsent(T::class.java) { it.getDeclaredConstructor().newInstance() } as T
