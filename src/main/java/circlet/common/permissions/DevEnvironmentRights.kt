/*
 * Stateless singleton Right markers for profiles, projects, OAuth consents and development
 * environments, each identified by its object alone.
 */
package circlet.common.permissions

object ViewProfile : Right

object ViewProject : Right

object ConnectToFleetWorkspaces : Right

object EditOAuthConsents : Right

object ViewDevEnvironmentSettings : Right

object ViewDevEnvironmentsInProject : Right

object CreateDevEnvironments : Right

object JoinHotPoolDevEnvironments : Right
