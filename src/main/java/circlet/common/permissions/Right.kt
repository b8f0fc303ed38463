package circlet.common.permissions

/** A permission that a caller may hold. */
interface Right

/** A feature that an organization may switch off. */
interface OptionalFeature {
    object Planning : OptionalFeature
}

object ViewAutomationExecution : Right
