/*
 * Tests ReviewListFilters as URL query parameters and navigation locations, along with the presets
 * the quick filters expand to. It also tests ReviewListFiltersProvider, which rebuilds filters
 * from a router's query, then from Persistence, then falls back to opened reviews. A TeamServer
 * seeded with one project and two members backs the client, so project keys and usernames in a URL
 * are looked up there. The provider's logger is watched to check that a failed lookup is logged as
 * SEVERE while the other filters survive. A decorator that cancels every API call checks that
 * cancellation escapes rather than being swallowed.
 */
package circlet.code.review

import circlet.client.api.Navigator
import circlet.client.api.PR_Project
import circlet.client.api.ProjectKey
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_ProfileName
import circlet.code.api.CodeReviewStateFilter.NeedsReview
import circlet.code.api.CodeReviewStateFilter.Opened
import circlet.code.api.CodeReviewStateFilter.RequiresAuthorAttention
import circlet.code.api.ReviewListQuickFilter
import circlet.code.api.ReviewType
import circlet.common.ProjectPersistenceKey
import circlet.platform.api.aDate
import circlet.platform.client.ApiDecorator
import circlet.platform.client.ApiService
import circlet.platform.client.KCircletClient
import circlet.platform.client.RecordStore
import java.util.concurrent.CancellationException
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking
import runtime.persistence.Persistence
import runtime.routing.AsyncRouter
import runtime.routing.Location
import server.TeamServer
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class ReviewListFiltersTest {
    private val server = TeamServer()
    private val project = PR_Project("p1", ProjectKey("PAY"), "Payments")
    private val ann = TD_MemberProfile("m1", "ann", TD_ProfileName("Ann", "Lee"))
    private val bob = TD_MemberProfile("m2", "bob", TD_ProfileName("Bob", "Ray"))
    private val ref = RecordStore().put(project)

    /**
     * The server is seeded so that lookups of the project and both members succeed.
     */
    init {
        server.projects[project.id] = project
        server.profiles.members += listOf(ann, bob).associateBy { it.id }
    }

    @Test
    fun `filters are written as URL parameters and quick filters expand to presets`() {
        // The empty text, the null member slot and the null end date are all left out of the
        // query.
        val filters = ReviewListFilters(ref, Opened, "", ann, bob, null, aDate("2024-03-01"), null, "api", ReviewType.MergeRequest, "prod")
        val query = "state=opened&author=ann&reviewer=bob&createdFrom=2024-03-01&repository=api&type=merge-request&deployment=prod"
        // The parameters carry the project key first, while the location URL puts the project in
        // its path instead.
        assertEquals("project=PAY&$query", filters.toParameters().toQueryString())
        val location = Navigator.p.project(project.key)
        assertEquals("/p/PAY/reviews?$query", location.reviews(filters).url)
        // A space in the text is encoded as +.
        assertEquals("/p/PAY/repositories/api/reviews?text=fix+it", location.repoReviews("api", ReviewListFilters(ref, text = "fix it")).url)
        // Each quick filter, in declaration order, expands to a preset for the given member.
        assertEquals(
            listOf(ReviewListFilters(state = Opened), ReviewListFilters(state = Opened, author = ann),
                ReviewListFilters(state = NeedsReview, reviewer = ann), ReviewListFilters(state = RequiresAuthorAttention, author = ann)),
            ReviewListQuickFilter.entries.map { it.toFilters(ann) })
    }

    @Test
    fun `filters come from the URL, else from storage, else opened reviews, and a failed lookup drops only its filter`() = runBlocking {
        val provider = ReviewListFiltersProvider(KCircletClient(ApiService(server)), Persistence())
        fun router(query: String) = AsyncRouter.Builder(Location("/p/PAY/reviews$query"))
        // With nothing in the URL or storage, only the opened state is set.
        assertEquals(ReviewListFilters(state = Opened), provider.fromQueryParametersOrPersistence(router(""), ref))

        val errors = mutableListOf<LogRecord>()
        val logger = Logger.getLogger("ReviewListFiltersProvider")
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { if (record.level == Level.SEVERE) errors += record }
            override fun flush() {}
            override fun close() {}
        }
        logger.addHandler(handler)
        // author appears twice, and the first value wins. The participant names no member, so its
        // lookup fails and that slot comes back null, and the missing state parameter leaves state
        // null.
        val fromUrl = try {
            provider.fromQueryParametersOrPersistence(router("?project=PAY&author=ann&author=bob&reviewer=bob&participant=zed&text=fix"), ref)
        } finally {
            // Removing the handler in finally keeps it from collecting records after this call,
            // even if the call throws.
            logger.removeHandler(handler)
        }
        assertEquals(ReviewListFilters(ref, null, "fix", ann, bob, null), fromUrl)
        // Exactly one SEVERE record is logged, and it carries the NoSuchElementException.
        assertEquals(listOf(NoSuchElementException::class), errors.map { it.thrown::class })

        // every filter, the deployment among them, survives storage
        val all = ReviewListFilters(ref, NeedsReview, "fix", ann, bob, ann, aDate("2024-03-01"), aDate("2024-04-01"), "api", ReviewType.CommitSet, "prod")
        // Filters stored under the project reference come back when the URL has no parameters.
        provider.persist(ref, all)
        assertEquals(all, provider.fromQueryParametersOrPersistence(router(""), ref))

        val cancelled = object : ApiDecorator() {
            // Every API call made through this decorator throws cancellation.
            override suspend fun <T> decorateApiCall(call: suspend () -> T): T = throw CancellationException("closing")
        }
        val closing = KCircletClient(ApiService(server), cancelled)
        assertFailsWith<CancellationException> {
            // The author lookup needs the API, which cancels. Unlike the failed participant
            // lookup, this exception propagates.
            provider.createFilters(closing, ProjectPersistenceKey(ref)) { if (it == "author") listOf("ann") else emptyList() }
        }
        // Ending on Unit makes runBlocking, and so the test function, return Unit.
        Unit
    }
}
