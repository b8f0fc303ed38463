// Stand-in for the maker's unpublished reactive runtime: the receiver of reactive blocks.
package runtime.reactive

/** Runs a reactive block: a property read [live] is read and followed by the block. */
interface XTrackable {
    val <T> Property<T>.live: T
}
