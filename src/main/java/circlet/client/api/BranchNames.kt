package circlet.client.api

/** A branch's name as it is shown: its head ref without the `refs/heads/` prefix. */
fun String.toBranchDisplayName(): String = removePrefix("refs/heads/")
