package circlet.common

import circlet.client.api.PR_Project
import circlet.platform.api.Ref

/** Names what is stored for a list of one [project] (or of no project, when null). */
data class ProjectPersistenceKey(val project: Ref<PR_Project>?)
