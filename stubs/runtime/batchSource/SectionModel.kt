// Stand-in for the maker's unpublished list-source library: a section of a list that items are shown in.
package runtime.batchSource

class SectionModel
