/*
 * Checks that Rd_Workspace derives its arena and project id from its project and carries flag
 * annotations on its gated parameters. It also drives the cloud policy client from rdCloudPolicies
 * against a TeamServer seeded with one project and implementation lists. Requests go through
 * KCircletClient. Its ApiService appends each request to sent before passing it to the server, and
 * its decorator counts every call that returns. The policy test relies on the order of its calls:
 * create, query, edit, delete, then a check on all recorded requests.
 */
package circlet.rd

import circlet.client.api.M2ChannelRecord
import circlet.client.api.PR_Project
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.id
import circlet.platform.client.ApiDecorator
import circlet.platform.client.ApiRequest
import circlet.platform.client.ApiService
import circlet.platform.client.KCircletClient
import circlet.platform.client.RecordStore
import circlet.rd.api.*
import circlet.rd.api.RdWorkspaceService.Flags
import circlet.rd.api.impl.parse_RdCloudPolicyDTO
import circlet.rd.api.impl.rdCloudPolicies
import circlet.rd.api.spaceport.PolicyScopeRequestDto
import circlet.rd.api.spaceport.RdCloudPolicyDTO
import kotlinx.coroutines.runBlocking
import platform.common.ApiFlagAnnotation
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode
import server.TeamServer
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.primaryConstructor
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class RdApiTest {
    /**
     * Project p1 has key MOBILE, so lookups by id p1 and by key MOBILE reach the same project; aws
     * has two implementations and gcp one.
     */
    private val server = TeamServer().apply {
        projects["p1"] = PR_Project("p1", ProjectKey("MOBILE"), "Mobile")
        cloudPolicies.implementations["aws"] = listOf("ec2-linux", "ec2-windows")
        cloudPolicies.implementations["gcp"] = listOf("gce-linux")
    }
    private val sent = mutableListOf<ApiRequest>()
    private var decorated = 0
    /**
     * The decorator increments only after the call returns, so a call that throws is not counted.
     */
    private val client = KCircletClient(ApiService { sent += it; server.send(it) }, object : ApiDecorator() {
        override suspend fun <T> decorateApiCall(call: suspend () -> T): T = call().also { decorated++ }
    })
    private val policies = client.api.rdCloudPolicies()

    @Test
    fun `a workspace lands in its project's arena, follows its project through copy and carries its flags`() {
        val store = RecordStore()
        val mobile = store.put(PR_Project("p1", ProjectKey("MOBILE"), "Mobile"))
        val web = store.put(PR_Project("p2", ProjectKey("WEB"), "Web"))
        val workspace = Rd_Workspace(
            "w1", false, IdeType("IU"), "feature", RdWorkspaceState.Running, null, mobile, 7, "ext-7",
            RdWorkspaceVcsData(), "small", "Small", RdWorkspaceResources(), null, "user:1", KDateTime(), KDateTime(), "task-1",
            Ref<M2ChannelRecord>("c1", "M2ChannelRecord", store), Ref<RdHealth>("h1", "RdHealth", store), null,
            WorkspaceIdeVersionDetails("233.1"), null, null, null, null, RdWorkspaceDevContainerImage(), null, null, null
        )
        // The arena id is built from RdWorkspaceArena and the project's id "p1".
        assertEquals(id(RdWorkspaceArena, "p1"), workspace.arenaId)
        // projectId follows the project through copy, giving "p1" then "p2".
        assertEquals("p1" to "p2", workspace.projectId to workspace.copy(project = web).projectId)

        // Collects (name, flag class) for each constructor parameter carrying ApiFlagAnnotation,
        // in parameter order.
        val flags = Rd_Workspace::class.primaryConstructor!!.parameters
            .mapNotNull { p -> p.findAnnotation<ApiFlagAnnotation>()?.let { p.name to it.cls } }
        val expected = listOf(Flags.StateReasonField::class, Flags.InstanceTypeIdField::class, Flags.WarmupRefInApi::class, Flags.HotPool::class)
        // Exactly these four parameters are flagged, in this order.
        assertEquals(listOf("stateReason", "instanceTypeId", "warmup", "inHotPool").zip(expected), flags)
    }

    @Test
    fun `cloud policies round trip through the client and the server stand-in`() = runBlocking<Unit> {
        val mobile = ProjectIdentifier.Key("MOBILE")
        // A named policy on aws scoped to MOBILE with instance type small; the next one has no
        // name, no implementation and no project.
        val linux = policies.createCloudPolicy("Linux builders", "sa-linux", "aws", PolicyScopeRequestDto(mobile, listOf("small")))
        val shared = policies.createCloudPolicy(null, "sa-shared", null, PolicyScopeRequestDto(null, listOf("small", "large")))
        // Null arguments are left out of the JSON payload, so only the service account and the
        // instance types are sent.
        assertEquals("""{"serviceAccount":"sa-shared","scopeDto":{"instanceTypeIds":["small","large"]}}""", sent.last().payload)
        assertEquals(RdCloudPolicyDTO(linux, "Linux builders", "sa-linux", "aws"), policies.find(linux))

        val byId = ProjectIdentifier.Id("p1")
        // By project id p1 with the query "LINUX", only the policy named "Linux builders" is
        // found; the unnamed one is not.
        assertEquals(listOf(linux), policies.getCloudPolicy(byId, BatchInfo(null, 10), "LINUX").data.map { it.id })
        val sharedDto = RdCloudPolicyDTO(shared, null, "sa-shared", null)
        // With no project and no query, only the unscoped policy comes back, in a batch with next
        // "1" and total 1.
        assertEquals(Batch("1", 1, listOf(sharedDto)), policies.getCloudPolicy(null, BatchInfo(null, 10), null))
        // Both policies allow small, and only the unscoped one allows large.
        assertEquals(listOf(linux, shared), policies.getCompatible(byId, "small").map { it.id })
        assertEquals(listOf(sharedDto), policies.getCompatible(byId, "large"))
        // Starting at offset "1" with batch size 1 over all three implementations gives the
        // second, ec2-windows, with next "2" and total 3.
        assertEquals(Batch("2", 3, listOf("ec2-windows")), policies.getAvailableImplementations(null, BatchInfo("1", 1), null))
        // Limited to aws and the query "linux", only ec2-linux remains.
        assertEquals(Batch("1", 1, listOf("ec2-linux")), policies.getAvailableImplementations("aws", BatchInfo(null, 5), "linux"))

        // Changes name, account and instance type, while the implementation stays aws, as the next
        // find shows.
        policies.editCloudPolicy(linux, "Linux", "sa-2", PolicyScopeRequestDto(mobile, listOf("large")))
        assertEquals(RdCloudPolicyDTO(linux, "Linux", "sa-2", "aws"), policies.find(linux))
        // After the edit both policies allow large.
        assertEquals(listOf(linux, shared), policies.getCompatible(byId, "large").map { it.id })
        policies.deleteCloudPolicy(linux)
        // After delete, find returns null for the id.
        assertNull(policies.find(linux))

        // Every recorded request carries one and the same version value.
        assertEquals(setOf("a9aeb258a7ca088202c57560ec2d8d014e7de494"), sent.map { it.version }.toSet())
        // Each recorded request went through the decorator exactly once.
        assertEquals(sent.size, decorated)
    }

    @Test
    fun `an unknown id finds nothing, and a call that must answer fails on an empty reply`() = runBlocking<Unit> {
        assertNull(policies.find("404"))
        val payload = JsonObjectWrapper(jsonObjectNode { put("identifier", "404") })
        val failure = assertFailsWith<IllegalStateException> {
            // Calls find directly with a raw JSON payload, and the not-null variant turns the
            // empty reply into an exception.
            client.service.makeCallNotNull("RdCloudPolicyService", "find", payload, true) { json, context -> parse_RdCloudPolicyDTO(json, context) }
        }
        // The message names the service and the method.
        assertEquals("RdCloudPolicyService.find gave an empty reply", failure.message)
    }
}
