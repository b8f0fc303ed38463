package circlet.planning

import circlet.platform.api.Ref

/** A full-text search hit on an [issue]. */
class IssueEntityHitDetails(val issue: Ref<Issue>)
