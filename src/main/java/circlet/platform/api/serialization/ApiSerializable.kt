package circlet.platform.api.serialization

/** Marks a class that travels in API calls and has a JSON form. */
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiSerializable
