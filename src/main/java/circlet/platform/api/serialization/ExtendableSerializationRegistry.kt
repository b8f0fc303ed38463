package circlet.platform.api.serialization

/** The registry of API types that jsonify_X functions are handed to write nested values through. */
class ExtendableSerializationRegistry
