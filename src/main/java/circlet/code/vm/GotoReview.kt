package circlet.code.vm

import circlet.client.api.Navigator
import circlet.client.api.ProjectKey

/** What a review's goto item opens: review [number] of [project]; a merge request shows its [branchPair]. */
data class GotoReview(val project: ProjectKey, val number: Int, val branchPair: BranchPair?) {
    val location get() = Navigator.p.project(project).review(number)

    /** A merge request's branches by their shown names: [source] merged into [target]. */
    data class BranchPair(val source: String, val target: String)
}
