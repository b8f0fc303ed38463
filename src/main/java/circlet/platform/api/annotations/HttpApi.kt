package circlet.platform.api.annotations

import circlet.common.permissions.OptionalFeature
import circlet.common.permissions.Right
import kotlin.reflect.KClass

/** Publishes a service over HTTP under [resource]. */
@Retention(AnnotationRetention.RUNTIME)
annotation class HttpApi(val resource: String, val internal: Boolean = false)

@Retention(AnnotationRetention.RUNTIME)
annotation class HttpApiDeprecated(
    val message: String,
    val since: String,
    val forRemoval: Boolean = false,
    val hidden: Boolean = false,
)

@Retention(AnnotationRetention.RUNTIME)
annotation class HttpApiDoc(val doc: String)

/** The HTTP API serves the method only while [feature] is on. */
@Retention(AnnotationRetention.RUNTIME)
annotation class HttpApiOptionalFeature(val feature: KClass<out OptionalFeature>)

/** The rights a caller must hold for the method. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Rights(val rights: Array<KClass<out Right>>)

/** The HTTP defaults of a method's parameters, written as text. */
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultParameterValues(val params: Array<Param>) {
    annotation class Param(val name: String, val value: String)
}

/** The body is taken raw, in one of [allowedMimeTypes]. */
@Retention(AnnotationRetention.RUNTIME)
annotation class HasRawRequestPayload(val allowedMimeTypes: Array<String>)

enum class RESTMethodKind { CREATE, GET, QUERY, UPDATE, DELETE }

/** The REST kind an older HTTP method was published as. */
@Retention(AnnotationRetention.RUNTIME)
annotation class OldHttpApiMethod(val kind: RESTMethodKind)

/** An HTTP method under [path]. */
object Http {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Post(val path: String, val displayName: String = "", val generatedFunctionName: String = "")
}

/** REST methods under [path], by kind. */
object Rest {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Create(val path: String, val displayName: String = "")

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Get(val path: String, val displayName: String = "")

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Query(val path: String, val displayName: String = "")

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Update(val path: String, val displayName: String = "")

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Delete(val path: String, val displayName: String = "")
}

/** A sealed class whose variants identify something in an HTTP path. */
@Retention(AnnotationRetention.RUNTIME)
annotation class HttpApiIdentifier {
    /** A variant written as its value, with its field name as prefix unless [prefixRequired] is false. */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Var(val prefixRequired: Boolean = true)

    /** A variant written as the fixed text [value]. */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Const(val value: String)
}

/** The name a parameter or field is published under. */
@Retention(AnnotationRetention.RUNTIME)
annotation class HttpApiName(val name: String)
