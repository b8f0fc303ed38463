package circlet.code.api.compat.impl

import circlet.code.api.impl.jvmSpecific12Names
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement

/** Reads a registered API class by its name, through the dispatcher that knows the name. */
suspend fun deserializeJvmSpecific(name: String, json: JsonElement, context: CallContext): Any? =
    if (name in jvmSpecific12Names) RegisteredTypeParser.invoke(json, name, context) else deserializeRegisteredType(json, name, context)

/** Writes a registered API class under its name, through the dispatcher that knows the name. */
fun serializeJvmSpecific(name: String, value: Any, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) =
    if (name in jvmSpecific12Names) RegisteredTypeSerializer(value, builder, name, registry)
    else RegisterJvmSpecificSerializer(value, builder, name, registry)
