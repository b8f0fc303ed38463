/*
 * Pairs a payload of any type with a list of propagated code discussions.
 */
package circlet.code.api

interface WithAnchors<T> {
    val payload: T
    val discussions: List<PropagatedCodeDiscussion>
}
