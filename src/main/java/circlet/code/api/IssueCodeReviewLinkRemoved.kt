/*
 * Declares a memberless class carrying only the @ApiSerializable annotation.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
class IssueCodeReviewLinkRemoved
