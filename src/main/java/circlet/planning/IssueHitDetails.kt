package circlet.planning

import circlet.platform.api.Ref

/** A search hit on an [issue]. */
class IssueHitDetails(val issue: Ref<Issue>)
