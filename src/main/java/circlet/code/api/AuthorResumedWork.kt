/*
 * Serializable compact feed event with no fields, tagged with the ReviewCompactMessages API flag.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable
import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation(cls = CodeReviewService.Flags.ReviewCompactMessages::class)
class AuthorResumedWork : CompactFeedEvent
