package circlet.permissions

/** The optional features switched on for the signed-in user. */
class FeatureFlagsVm(private val enabled: Set<FeatureFlag>) {
    enum class FeatureFlag { UnreadDiscussions, PendingDiscussions }

    fun isEnabled(flag: FeatureFlag): Boolean = flag in enabled
}
