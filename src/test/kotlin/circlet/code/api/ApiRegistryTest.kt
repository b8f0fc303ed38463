/*
 * Checks that both deserializer registrars fill an ExtendableSerializationRegistry that can write
 * API values to JSON by registry type name and read them back, resolving references through one
 * RecordStore. Values put into the store become references that the JSON carries as bare ids.
 * CallContext pairs each registry with that same store so that reads can turn the ids back into
 * records. A second test checks that an unknown type name is rejected with the same message by the
 * registry and by the top-level read dispatchers.
 */
package circlet.code.api

import circlet.client.api.PR_Project
import circlet.client.api.ProjectKey
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_ProfileName
import circlet.client.api.GitMergedFile
import circlet.code.api.ReviewCommitsChanged.Commit
import circlet.code.api.impl.deserializeApiClass
import circlet.code.api.compat.impl.deserializeJvmSpecific
import circlet.code.api.compat.impl.serializeJvmSpecific
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.api.serialization.jsonifyApiClass
import circlet.platform.api.serialization.parseApiClass
import circlet.platform.client.RecordStore
import circlet.platform.client.resolve
import kotlinx.coroutines.runBlocking
import runtime.batch.Batch
import runtime.json.jsonObjectNode
import runtime.json.printJson
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class ApiRegistryTest {
    /**
     * Every reference in the fixtures comes from this store, and each CallContext below is built
     * on it, so references read back resolve to these exact records.
     */
    private val store = RecordStore()
    private val member = store.put(TD_MemberProfile("m1", "jdoe", TD_ProfileName("Jane", "Doe")))
    private val project = store.put(PR_Project("p1", ProjectKey("MOBILE"), "Mobile"))
    private val commit = Commit(project, null, "abc123", 1700000000000L, member, null, "jane@example.org", "Fix the build")
    private val mergeRequest = MergeRequestRecord(
        "r1", ProjectKey("MOBILE"), 7, "MOBILE-MR-7", "Fix", member, listOf(MergeRequestBranchPair("app", MergeRequestBranch("feature"), null))
    )
    /**
     * Each pair is a registry type name and a value to round-trip. The name may be a sealed parent
     * such as JenkinsBuild rather than the concrete class.
     */
    private val values = listOf(
        "ReviewCommitsChanged" to ReviewCommitsChanged(ReviewRevisionsChangedType.Created, true, false, listOf(commit)),
        "Commit" to commit,
        "ReviewerChanged" to ReviewerChanged(member, ReviewerChangedType.Joined, true),
        "MergeRequestRecord" to mergeRequest,
        "JenkinsBuild" to JenkinsBuild.QueueItem(5, "https://ci/q/5", false, true, null, JenkinsBuild.QueueItemExecutable("https://ci/b/9")),
        "SafeMergeCommandPayload" to SafeMergeCommandPayload("app-1", SafeMergeCommand.FetchStatus("MOBILE", "b9"), null),
        "MergeRequestFilesWithAnchors" to MergeRequestFilesWithAnchors(Batch("2", 2, listOf(GitMergedFile("a.kt"))), emptyList()),
    )

    /**
     * Each call builds fresh registries, one per registrar, so the same expectations apply to both
     * and neither sees the other's registrations.
     */
    private fun registries() = listOf(
        ExtendableSerializationRegistry().also { circlet.code.api.impl.ApiClassesDeserializer(it).registerDeserializers() },
        ExtendableSerializationRegistry().also { circlet.code.api.compat.impl.ApiClassesDeserializer(it).registerDeserializers() },
    )

    @Test
    fun `both registrars write each shape by its name and read it back to an equal value`() = runBlocking<Unit> {
        for (registry in registries()) {
            val context = CallContext(registry, store)
            for ((name, value) in values) {
                // The value is re-written from what was read, and the two JSON trees must match,
                // which holds for every value whatever its equals.
                val json = jsonObjectNode { registry.write(name, value, this) }
                val back = registry.read(name, json, context)!!
                assertEquals(json, jsonObjectNode { registry.write(name, back, this) }, name)
                // Only data classes compare by content, so other values are checked through the
                // re-written JSON alone.
                if (value::class.isData) assertEquals(value, back, name)
            }
            // values[2] is the ReviewerChanged entry. Its profile is written as the record id
            // only, and the read result must resolve to the stored member.
            val written = jsonObjectNode { registry.write("ReviewerChanged", values[2].second, this) }
            assertEquals("""{"profile":"m1","changeType":"Joined","personally":true}""", printJson(written))
            assertEquals(member.resolve(), (registry.read("ReviewerChanged", written, context) as ReviewerChanged).profile.resolve())
            // store.put(mergeRequest) yields a reference, and after the round trip it must resolve
            // to a record equal to mergeRequest.
            val hit = jsonObjectNode { registry.write("CodeReviewHitDetails", CodeReviewHitDetails(store.put(mergeRequest)), this) }
            assertEquals(mergeRequest, (registry.read("CodeReviewHitDetails", hit, context) as CodeReviewHitDetails).reviewRef.resolve())
            // A subclass written under its sealed parent's name gets a className discriminator
            // with the dotted nested name, placed ahead of its own fields.
            assertEquals(
                """{"className":"JenkinsBuild.QueueItem","id":5,"url":"https://ci/q/5","cancelled":false,"stuck":true,"executable":{"url":"https://ci/b/9"}}""",
                printJson(jsonObjectNode { registry.write("JenkinsBuild", values[4].second, this) })
            )
            // Writing through the CodeReviewRecord supertype stamps the concrete className, and
            // parseApiClass uses it to rebuild a MergeRequestRecord.
            val record = jsonObjectNode { jsonifyApiClass<CodeReviewRecord>(mergeRequest, this, registry) }
            assertEquals("MergeRequestRecord", record["className"].asText())
            assertEquals(mergeRequest, parseApiClass<CodeReviewRecord>(record, context))
        }
    }

    @Test
    fun `an unknown name fails in the registry and in the dispatchers`() = runBlocking<Unit> {
        val registry = registries().first()
        val context = CallContext(registry, store)
        val json = jsonObjectNode { }
        // Each of the three read paths must throw IllegalArgumentException with identical text, so
        // callers see one error whichever entry point they use.
        for (read in listOf(suspend { registry.read("Nope", json, context) }, suspend { deserializeApiClass("Nope", json, context) }, suspend { deserializeJvmSpecific("Nope", json, context) }))
            assertEquals("type Nope is not registered", assertFailsWith<IllegalArgumentException> { read() }.message)
        // The write-side dispatcher also rejects the name, though its message is not pinned here.
        assertFailsWith<IllegalArgumentException> { jsonObjectNode { serializeJvmSpecific("Nope", commit, this, registry) } }
    }
}
