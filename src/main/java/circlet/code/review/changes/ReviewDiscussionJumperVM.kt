/*
 * Drives the jump-to-next/previous control on a code review's change list, scrolling the file list
 * to files, discussions, suggestions or code issues. Several providers each produce an ordered
 * list of locations over the same path-sorted changes, and the jumper helpers pick which one is
 * active. An effect watches the active discussion provider's items and sets a stick flag when the
 * discussion at the current position is replaced. The next downward jump then stays on the current
 * index instead of skipping the item that moved into it.
 */
package circlet.code.review.changes

import circlet.chats.ChannelsNavigator
import circlet.client.api.code.CodeAnalysisToolType
import circlet.code.FileListLocation
import circlet.code.api.CodeReviewRecord
import circlet.code.api.MergeRequestCodeIssue
import circlet.code.api.PropagatedCodeDiscussion
import circlet.m2.jumper.JumperProvider
import circlet.m2.jumper.JumperVM
import circlet.m2.jumper.activeProvider
import circlet.m2.jumper.canJump
import circlet.m2.jumper.getNextIndex
import circlet.m2.jumper.isVisible
import circlet.m2.jumper.ready
import circlet.m2.jumper.withPriority
import circlet.permissions.FeatureFlagsVm
import circlet.platform.api.Ref
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import libraries.klogging.KLogger
import libraries.klogging.KLoggers
import runtime.reactive.MutableProperty
import runtime.reactive.ObservableMutableMap
import runtime.reactive.Property
import runtime.reactive.SequentialLifetimes
import runtime.reactive.effect
import runtime.reactive.mutableProperty
import runtime.reactive.property

private val log: KLogger = KLoggers.logger("ReviewDiscussionJumperVM")

class ReviewDiscussionJumperVM<TChange : Any>(
    override val lifetime: Lifetime,
    val workspace: Workspace,
    override val featureFlags: FeatureFlagsVm,
    val codeReview: Ref<CodeReviewRecord>,
    private val scrollTo: MutableProperty<FileListLocation<TChange>>,
    discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
    codeIssues: Property<List<MergeRequestCodeIssue>>,
    sortedChanges: List<TChange>,
    getOldPath: (TChange) -> String,
    getNewPath: (TChange) -> String
) : JumperVM<FileListLocation<TChange>> {

    // Reads the lazy list only when called and returns the id at the selected index, or null when
    // the index is past the end.
    private fun getDiscussionId(fileDiscussions: Lazy<List<PropagatedCodeDiscussion>>, selected: FileListLocation.NthDiscussion<TChange>): String? {
        return fileDiscussions.value.getOrNull(selected.index)?.discussion?.id
    }

    // Changes are keyed by new path, falling back to old path when that is empty, as for a deleted
    // file.
    private val changes = SortedChanges(sortedChanges) { change -> getNewPath(change).ifEmpty { getOldPath(change) } }

    // Each provider is paired with the number given to withPriority; listOfNotNull drops any entry
    // that comes out null.
    override val providers: List<JumperProvider.WithPriority<FileListLocation<TChange>>> = listOfNotNull(
        FileJumperProvider(lifetime, changes).withPriority(5),
        UnreadDiscussionsJumperProvider.create(lifetime, workspace, codeReview, discussions, changes, featureFlags).withPriority(4),
        UnresolvedSuggestionsJumperProvider(lifetime, discussions, changes, featureFlags).withPriority(3),
        UnresolvedDiscussionsJumperProvider(lifetime, discussions, changes, featureFlags).withPriority(2),
        AllDiscussionsJumperProvider(lifetime, discussions, changes, featureFlags).withPriority(0),
        PendingDiscussionsJumperProvider.create(lifetime, workspace, codeReview, discussions, changes, featureFlags).withPriority(0),
        CodeIssuesJumperProvider.create(lifetime, listOf(CodeAnalysisToolType.AiAssistant), codeIssues, changes).withPriority(0),
        CodeIssuesJumperProvider.create(lifetime, listOf(CodeAnalysisToolType.Qodana, CodeAnalysisToolType.Other), codeIssues, changes).withPriority(0)
    )

    override val isVisible = isVisible()
    override val currentIndex = mutableProperty<Int?>(null)
    override val ready = ready()

    override val activeProvider = activeProvider()

    override val jumpingLifetime = SequentialLifetimes(lifetime)

    override val isActive = property(false)

    override val canJumpUp = canJump()
    override val canJumpDown = canJump()

    override val canReset = mutableProperty(false)
    override val hasUnread = mutableProperty(false)
    // Set by the items watcher below and cleared by every jump and whenever the active provider
    // changes.
    internal val stickOnJumpDown = mutableProperty(false)

    init {
        lifetime.effect {
            stickOnJumpDown.value = false
            // Only counter-showing providers of the discussion base type are watched; for any
            // other provider, sticking stays off.
            val providerWithCounter = activeProvider.live.takeIf { it.hasCounter } as? BaseDiscussionsJumperProvider<*>
            providerWithCounter?.let { provider ->
                // stay on the current item when the discussion under it changes
                provider.items.forEachWithPrevious(this.lifetime) { prev, next ->
                    if (prev != null && next != null) {
                        // With no current index, position 0 is compared. Example: at index 2, prev
                        // [a,b,c,d] becomes next [a,b,d]; ids c and d differ, so the flag is set.
                        // A list that shrinks to 2 or fewer items also sets it.
                        val currentIx = currentIndex.value ?: 0
                        if (!(next.size > currentIx && prev.size > currentIx &&
                                prev[currentIx].discussionId == next[currentIx].discussionId)
                        ) {
                            stickOnJumpDown.value = true
                        }
                    }
                }
            }
        }
    }

    override suspend fun jump(increment: Boolean, navigator: ChannelsNavigator) {
        // The stick only applies to jumping down. Jumping up still moves to the previous item,
        // because the shifted list leaves nothing to skip in that direction.
        // When nothing is left at the current index (the list shrank past it), it moves on as usual.
        val nextIndex = if (increment && stickOnJumpDown.value && (currentIndex.value ?: 0) < (activeProvider.value.items.value?.size ?: 0)) {
            currentIndex.value ?: 0                 // stay
        } else {
            getNextIndex(increment)
        }

        // Cleared before the null check, so even a failed jump ends the stick.
        stickOnJumpDown.value = false

        if (nextIndex == null) {
            log.info { "Trying to jump with an empty provider" }
            return
        }

        // The list is read again here, so it can differ from the one used to choose the index.
        val itemIds = activeProvider.value.items.value ?: emptyList()
        val jumpToItemId = itemIds[nextIndex]

        // The index is stored before scrolling, so observers of scrollTo see the matching
        // position.
        currentIndex.value = nextIndex
        scrollTo.value = jumpToItemId
    }

}
