/*
 * Exposes every change in sorted order as a file-level jumper location, with count and items both
 * derived from the same sortedChanges list so they stay in step.
 */
package circlet.code.review.changes

import circlet.code.FileListLocation
import circlet.m2.jumper.JumperProvider
import libraries.coroutines.extra.Lifetime
import runtime.reactive.LoadingValue
import runtime.reactive.Property
import runtime.reactive.derived
import runtime.reactive.property

class FileJumperProvider<TChange : Any?>(
    override val lifetime: Lifetime,
    val changes: SortedChanges<TChange>
) : JumperProvider<FileListLocation<TChange>> {
    override val title: String = "Files"
    override val entityName: String = "file"

    override val count: Property<Int> = derived { changes.sortedChanges.size }

    override val items: Property<List<FileListLocation.File<TChange>>> = derived {
        changes.sortedChanges.map { FileListLocation.File(it) }
    }

    override val ready: Property<LoadingValue<Any>> = property(LoadingValue.Loaded(Unit))
    /**
     * Selection is allowed only while at least one change exists; zero changes disables it.
     */
    override val canBeSelected: Property<Boolean> = derived { count.live > 0 }
}
