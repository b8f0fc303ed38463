package circlet.code.review

/** A preview of a merge together with the files it changes. */
class MergePreviewWithFiles
