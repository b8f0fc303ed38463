package circlet.rd.api

import circlet.platform.api.ArenaKind

// The parts of a dev environment (Rd_Workspace) that its callers name.

/** The arenas that keep a project's dev environments, one for each project id. */
object RdWorkspaceArena : ArenaKind("rdWorkspaces")

/** The IDE a dev environment runs, by its product [id]. */
data class IdeType(val id: String)

enum class RdWorkspaceState { Running, Stopped }

/** The [build] of the IDE a dev environment runs. */
data class WorkspaceIdeVersionDetails(val build: String)

class RdWorkspaceVcsData

class RdWorkspaceResources

class RdHealth

class RdWorkspaceCreditsSpent

class RdWorkspaceDevContainerImage

class RdConfigurationSource

class WorkspaceSshConnectionParams
