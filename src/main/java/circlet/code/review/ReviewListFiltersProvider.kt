/*
 * Builds code-review list filters from named query values, looking up the project and user names
 * through the client API. createFilters takes the first value for each key. It turns each value
 * into a typed filter value or a fetched object, then assembles a ReviewListFilters; a failed
 * lookup leaves only that filter null. persist and fromQueryParametersOrPersistence wrap a project
 * reference in a ProjectPersistenceKey and pass it to the ListFiltersProvider versions, so saved
 * filters are stored per project.
 */
package circlet.code.review

import circlet.client.api.PR_Project
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.impl.profiles
import circlet.client.api.impl.projects
import circlet.code.api.CodeReviewStateFilter
import circlet.code.api.ReviewType
import circlet.common.ListFiltersProvider
import circlet.common.ProjectPersistenceKey
import circlet.platform.api.Ref
import circlet.platform.api.aDate
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import java.util.concurrent.CancellationException
import libraries.klogging.isShutdownInProgress
import runtime.persistence.Persistence
import runtime.routing.AsyncRouter

class ReviewListFiltersProvider(override val client: KCircletClient, override val persistence: Persistence) :
    ListFiltersProvider<ReviewListFilters, ProjectPersistenceKey> {
    override suspend fun createFilters(
        client: KCircletClient,
        persistenceKey: ProjectPersistenceKey,
        getValues: suspend (String) -> List<String>
    ): ReviewListFilters {
        // Only the first value of each key is read; any further values for the same key are
        // ignored.
        val value = getValues("project").firstOrNull()
        val project = value?.let { projectKey ->
            try {
                // If the project lookup fails, the project filter is dropped instead of the whole
                // call failing, so an unknown key still yields usable filters.
                client.api.projects().getProject(ProjectIdentifier.Key(projectKey))
            } catch (e: Throwable) {
                // interruption and cancellation are propagated, other failures are logged
                if (e is InterruptedException || e is CancellationException) throw e
                // During shutdown, lookup failures are logged as warnings rather than errors.
                if (isShutdownInProgress()) {
                    log.warn(e)
                } else {
                    log.error(e)
                }
                null
            }
        }
        val state = getValues("state").firstOrNull()?.let {
            CodeReviewStateFilter.fromUrl(it)
        }
        val title = getValues("text").firstOrNull()
        // Author, reviewer and participant repeat the project lookup's error handling, so one
        // unknown username leaves just that filter null.
        val author = getValues("author").firstOrNull()?.let { authorName ->
            try {
                client.api.profiles().profile(ProfileIdentifier.Username(authorName))
            } catch (e: Throwable) {
                if (e is InterruptedException || e is CancellationException) throw e
                if (isShutdownInProgress()) {
                    log.warn(e)
                } else {
                    log.error(e)
                }
                null
            }
        }
        val reviewer = getValues("reviewer").firstOrNull()?.let { reviewerName ->
            try {
                client.api.profiles().profile(ProfileIdentifier.Username(reviewerName))
            } catch (e: Throwable) {
                if (e is InterruptedException || e is CancellationException) throw e
                if (isShutdownInProgress()) {
                    log.warn(e)
                } else {
                    log.error(e)
                }
                null
            }
        }
        val participant = getValues("participant").firstOrNull()?.let { participantName ->
            try {
                client.api.profiles().profile(ProfileIdentifier.Username(participantName))
            } catch (e: Throwable) {
                if (e is InterruptedException || e is CancellationException) throw e
                if (isShutdownInProgress()) {
                    log.warn(e)
                } else {
                    log.error(e)
                }
                null
            }
        }
        // Each date bound is parsed on its own, so a range open at either end is possible.
        val createdFrom = getValues("createdFrom").firstOrNull()?.let { aDate(it) }
        val createdTo = getValues("createdTo").firstOrNull()?.let { aDate(it) }
        val repository = getValues("repository").firstOrNull()
        val type = getValues("type").firstOrNull()?.let { ReviewType.fromUrl(it) }
        val deployment = getValues("deployment").firstOrNull()

        // Missing text becomes an empty title rather than null, and resolve is called only on
        // profiles whose lookup succeeded.
        return ReviewListFilters(
            project,
            state,
            title ?: "",
            author?.resolve(),
            reviewer?.resolve(),
            participant?.resolve(),
            createdFrom,
            createdTo,
            repository,
            type,
            deployment
        )
    }

    /**
     * A null project still builds a key, so filters saved outside any project get a key of their
     * own.
     */
    suspend fun persist(project: Ref<PR_Project>?, filters: ReviewListFilters) {
        persist(ProjectPersistenceKey(project), filters)
    }

    suspend fun fromQueryParametersOrPersistence(
        router: AsyncRouter.Builder,
        project: Ref<PR_Project>?
    ): ReviewListFilters {
        // The third argument is the default filter: only the state is set, to opened reviews, and
        // every other field keeps its constructor default.
        return fromQueryParametersOrPersistence(
            router,
            ProjectPersistenceKey(project),
            ReviewListFilters(
                state = CodeReviewStateFilter.Opened
            )
        )
    }
}
