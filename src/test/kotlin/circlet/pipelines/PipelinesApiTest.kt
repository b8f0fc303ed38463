/*
 * Checks the pipelines API data classes. It covers the fixed type each step, action and overview
 * subclass reports, and equality, copy and toString for a step. It also checks how
 * UserServiceContainerDTO orders itself and how identifiers print and name their field. The last
 * tests read the order numbers of StepActionType and the ApiFlagAnnotation on flag-gated container
 * fields.
 */
package circlet.pipelines

import circlet.client.api.ProjectIdentifier
import circlet.pipelines.api.*
import circlet.pipelines.common.api.ActionExecutionStatus
import circlet.pipelines.common.api.ComputePoolKey
import circlet.pipelines.common.api.ExecutionStatus
import circlet.pipelines.common.api.StepActionType
import circlet.pipelines.common.api.StepType
import platform.common.ApiFlagAnnotation
import platform.db.annotations.OrderedEnum
import kotlin.reflect.full.findAnnotation
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertNull

class PipelinesApiTest {
    /**
     * One default finish state shared by every DTO, so equality and toString depend on it in the
     * same way.
     */
    private val finish = ExecutionStepFinishStateDTO()

    @Test
    fun `execution DTOs report their fixed type, kept out of equals and copy`() {
        // The constructors take no type argument, so each type asserted below comes from the
        // subclass alone.
        val container = ExecutionDTOBase.Step.Container("s1", "build", ExecutionStatus.RUNNING, 1, null, finish, "alpine", null, emptyList(), emptyList())
        val compose = ExecutionDTOBase.Step.DockerCompose("s2", "compose", ExecutionStatus.PENDING, null, null, finish, emptyList())
        val host = ExecutionDTOBase.Step.Host("s3", "host", ExecutionStatus.FINISHED, 1, 2, finish, emptyList())
        assertEquals(listOf(StepType.CONTAINER, StepType.DOCKER_COMPOSE, StepType.HOST), listOf(container, compose, host).map { it.type })

        val actions = listOf(
            ExecutionDTOBase.Action.ShellScript("a", "sh", ActionExecutionStatus.RUNNING, null, null, finish),
            ExecutionDTOBase.Action.KotlinScript("a", "kts", ActionExecutionStatus.RUNNING, null, null, finish),
            ExecutionDTOBase.Action.DockerCompose("a", "dc", ActionExecutionStatus.RUNNING, null, null, finish, emptyList()),
            ExecutionDTOBase.Action.Containers("a", "cs", ActionExecutionStatus.RUNNING, null, null, finish, emptyList()),
        )
        // The four action subclasses report the four action types in the enum's declaration order.
        assertEquals(StepActionType.entries, actions.map { it.type })

        val requirements = HostRequirementsDTO()
        val overviews = listOf(
            StepExecutionHostActionOverviewDTOBase.ShellScript("sh", finish, requirements, "echo", null, listOf("-e")),
            StepExecutionHostActionOverviewDTOBase.KotlinScript("kts", finish, requirements),
            StepExecutionHostActionOverviewDTOBase.DockerCompose("dc", finish, requirements),
            StepExecutionHostActionOverviewDTOBase.Containers("cs", finish, requirements),
        )
        // The host action overviews report the same four types, in the same order.
        assertEquals(StepActionType.entries, overviews.map { it.type })

        // A plain copy equals the original, so the type is not something copy could drop.
        assertEquals(host, host.copy())
        // toString lists the constructor properties only, with no type entry.
        assertEquals("Host(id=s3, displayName=host, status=FINISHED, startTime=1, finishTime=2, finishState=$finish, actions=[])", host.toString())
    }

    @Test
    fun `service containers sort by image, alias, entry point with null first, ignoring id and name`() {
        val a = UserServiceContainerDTO("1", "redis", alias = "cache", entryPoint = "run")
        val b = UserServiceContainerDTO("2", "redis", alias = "cache")
        val c = UserServiceContainerDTO("3", "redis")
        val d = UserServiceContainerDTO("4", "postgres", alias = "db")
        val e = UserServiceContainerDTO("5", "redis", alias = "broker", displayName = "Broker")
        // Sorting goes by image (postgres before redis), then alias with null first (c, then
        // broker, then cache), then entry point with null first (b before a).
        assertEquals(listOf(d, c, e, b, a), listOf(a, b, c, d, e).sorted())
        // Only id and display name differ, so compareTo returns 0.
        assertEquals(0, a.compareTo(a.copy(id = "9", displayName = "other")))
    }

    @Test
    fun `HTTP identifiers print their value and name their field`() {
        val id = ComputePoolIdentifier.Id("p1")
        val key = ComputePoolIdentifier.Key("pool-key")
        // The printed form is the field name, a colon and the value, for both identifier kinds.
        assertEquals("ID: p1" to "ID", id.toString() to id.fieldName)
        assertEquals("Key: pool-key" to "Key", key.toString() to key.fieldName)
        assertEquals(ComputePoolKey("pool-key"), key.key)

        val project = WorkerScopeFilter.Project(ProjectIdentifier.Key("ABC"))
        assertEquals(ProjectIdentifier.Key("ABC"), project.project)
        // Different variants of these sealed types never compare equal.
        assertNotEquals<WorkerScopeFilter>(WorkerScopeFilter.OrganizationOnly, project)
        assertNotEquals<WorkerSortOrder>(WorkerSortOrder.Name(SortOrderType.ASC), WorkerSortOrder.AccessTime(SortOrderType.ASC))
    }

    @Test
    fun `step action types carry explicit order numbers`() {
        val ordered: List<OrderedEnum> = StepActionType.entries
        // The entries carry 1 to 4 in declaration order, read through the OrderedEnum interface.
        assertEquals(listOf(1, 2, 3, 4), ordered.map { it.orderNumber })
    }

    @Test
    fun `service container overview keeps its flag-gated fields optional`() {
        // displayName and exitCode are left out and default to null.
        val plain = ServiceExecutionOverviewDTOBase.Container("nginx", listOf("A" to "1"), emptyList(), null, "512", "1000")
        assertNull(plain.displayName)
        assertNull(plain.exitCode)
        val full = plain.copy(displayName = "web", exitCode = 137)
        assertEquals("web" to 137, full.displayName to full.exitCode)

        val flag = ComputeTaskExecutionService.Flags.ContainersActionSupport
        val gated = listOf(ServiceExecutionOverviewDTOBase.Container::displayName, ServiceExecutionOverviewDTOBase.Container::exitCode)
        // Both gated properties carry the ContainersActionSupport flag class in their annotation.
        assertEquals(listOf(flag::class, flag::class), gated.map { it.findAnnotation<ApiFlagAnnotation>()?.cls })
        // The flag has number 2 in the group named computeTaskExecution.
        assertEquals(2 to "computeTaskExecution", flag.number to flag.group.name)
    }
}
