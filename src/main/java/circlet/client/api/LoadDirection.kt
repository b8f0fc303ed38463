package circlet.client.api

/** Which way from the cursor a page of channel messages is loaded. */
enum class LoadDirection {
    Next
}
