package circlet.client.api.code

/** The path without leading slashes, so repository paths match however they were written. */
fun String.normalizeFilePath(): String = trimStart('/')
