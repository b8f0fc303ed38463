/*
 * Stateless singleton Right markers for code access, compared by identity.
 */
package circlet.common.permissions

object ViewCodeReview : Right

object VcsRead : Right
