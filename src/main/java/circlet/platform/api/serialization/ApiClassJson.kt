/*
 * Reading starts at parseApiClass, which passes the JSON and the reified declared type to
 * readValue. readValue picks a case by the declared class and recurses through readPolymorphic and
 * readFields. Writing runs from jsonifyApiClass through writeFields and writeValue. Both sides
 * carry an ApiType, so a field declared as a type parameter is handled as the argument bound to
 * it.
 */
package circlet.platform.api.serialization

import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.typeOf
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilder

// The JSON of the registered API classes, read and written by reflection: one field per primary-constructor
// property under its own name; enums by name, a Ref as its id, lists as arrays, nullable fields left out when
// null. A value of an interface, abstract or sealed type names its class in a className field (its registered
// name, else its name within its package, as in "JenkinsBuild.RunningBuild") and is read back by that name:
// through the registry when registered, else as the sealed type's subclass of that name.

suspend inline fun <reified T : Any> parseApiClass(json: JsonElement, context: CallContext): T =
    readValue(json, ApiType(typeOf<T>()), context) as T

inline fun <reified T : Any> jsonifyApiClass(value: T, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) =
    writeFields(value, ApiType(typeOf<T>()), builder, registry)

/** A declared type together with what the type parameters it may mention stand for. */
@PublishedApi
internal class ApiType(val type: KType, val bindings: Map<KTypeParameter, ApiType> = emptyMap()) {
    val cls get() = type.classifier as KClass<*>
    // Arguments resolve against the current bindings, and a star projection becomes Any?.
    val arguments get() = type.arguments.map { memberType(it.type ?: typeOf<Any?>(), bindings) }
    // Maps the class's own type parameters to those arguments; for Box<String>, T maps to String.
    val classBindings get() = cls.typeParameters.zip(arguments).toMap()
}

/**
 * A field typed as a type parameter takes its binding, or Any? when unbound; a field of type T in
 * Box<String> reads as String.
 */
private fun memberType(type: KType, bindings: Map<KTypeParameter, ApiType>) =
    (type.classifier as? KTypeParameter)?.let { bindings[it] ?: ApiType(typeOf<Any?>()) } ?: ApiType(type, bindings)

private val KClass<*>.isPolymorphic get() = isAbstract || isSealed || java.isInterface || this == Any::class

private val KClass<*>.nameInPackage get() = qualifiedName!!.removePrefix(java.packageName + ".")

private fun KClass<*>.className(registry: ExtendableSerializationRegistry) = simpleName!!.takeIf(registry::isRegistered) ?: nameInPackage

@PublishedApi
internal suspend fun readValue(json: JsonElement, declared: ApiType, context: CallContext): Any? {
    val cls = declared.cls
    return when {
        // Null JSON yields null whatever the declared type.
        json.isNull -> null
        cls == String::class -> json.asText()
        cls == Boolean::class -> json.asBoolean()
        cls == Int::class -> json.asInt()
        cls == Long::class -> json.asLong()
        cls == Double::class -> json.asDouble()
        cls == Float::class -> json.asDouble().toFloat()
        // An enum name with no matching constant throws NoSuchElementException.
        cls.java.isEnum -> cls.java.enumConstants.first { (it as Enum<*>).name == json.asText() }
        // The Ref's type name is the simple name of its declared argument, e.g. Issue for
        // Ref<Issue>.
        cls == Ref::class -> Ref<Any>(json.asText(), declared.arguments[0].cls.simpleName!!, context.resolver)
        // These collection cases must come before the polymorphic check, because List, Collection
        // and Set are interfaces that isPolymorphic would otherwise claim.
        cls == List::class || cls == Collection::class -> json.map { readValue(it, declared.arguments[0], context) }
        cls == Set::class -> json.map { readValue(it, declared.arguments[0], context) }.toSet()
        cls.isPolymorphic -> readPolymorphic(json, json["className"].asText(), cls, context)
        else -> readFields(json, cls, declared.classBindings, context)
    }
}

/**
 * A registered name, or any name under a non-sealed type, is read through the registry. Otherwise
 * the direct sealed subclass with that name is read, and an unknown name throws.
 */
private suspend fun readPolymorphic(json: JsonElement, name: String, cls: KClass<*>, context: CallContext): Any? =
    if (context.registry.isRegistered(name) || !cls.isSealed) context.registry.read(name, json, context)
    else readFields(json, cls.sealedSubclasses.first { it.nameInPackage == name }, emptyMap(), context)

private suspend fun readFields(json: JsonElement, cls: KClass<*>, bindings: Map<KTypeParameter, ApiType>, context: CallContext): Any {
    // An object is returned as its single instance, and no fields are read.
    cls.objectInstance?.let { return it }
    val constructor = cls.primaryConstructor!!.apply { isAccessible = true }
    val arguments = constructor.parameters.mapNotNull { parameter ->
        val field = json[parameter.name]
        when {
            field != null && !field.isNull -> parameter to readValue(field, memberType(parameter.type, bindings), context)
            // A missing or null field leaves an optional parameter out so its default applies; a
            // required one is passed null.
            parameter.isOptional -> null
            else -> parameter to null
        }
    }
    return constructor.callBy(arguments.toMap())
}

@PublishedApi
internal fun writeFields(value: Any, declared: ApiType, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry): Unit = with(builder) {
    val cls = value::class
    if (declared.cls.isPolymorphic) put("className", cls.className(registry))
    // Bindings apply only when the runtime class is the declared one. A subclass's parameters
    // don't line up with the declared arguments, so they resolve to Any?.
    val bindings = if (cls == declared.cls) declared.classBindings else emptyMap()
    val properties = cls.memberProperties.associateBy { it.name }
    cls.primaryConstructor?.parameters.orEmpty().forEach { parameter ->
        val property = properties[parameter.name] ?: return@forEach
        property.isAccessible = true
        // Null property values are left out of the JSON.
        property.getter.call(value)?.let { field -> parameter.name!!.putValue { writeValue(field, memberType(parameter.type, bindings), registry) } }
    }
}

private fun JsonValueBuilder.writeValue(value: Any, declared: ApiType, registry: ExtendableSerializationRegistry) {
    // Double, Float and Long are matched before the Number case, which narrows any other number,
    // such as Short or Byte, to Int.
    when (value) {
        is String -> value(value)
        is Boolean -> value(value)
        is Double, is Float -> value((value as Number).toDouble())
        is Long -> value(value)
        is Number -> value(value.toInt())
        is Enum<*> -> value(value.name)
        is Ref<*> -> value(value.id)
        is Collection<*> -> array { value.forEach { writeValue(it!!, declared.arguments[0], registry) } }
        else -> value { writeFields(value, declared, this, registry) }
    }
}
