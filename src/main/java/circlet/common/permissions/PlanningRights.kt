/*
 * Stateless singleton Right markers for issues and documents, compared by identity.
 */
package circlet.common.permissions

object ViewIssues : Right

object CreateIssues : Right

object EditIssues : Right

object EditDocuments : Right
