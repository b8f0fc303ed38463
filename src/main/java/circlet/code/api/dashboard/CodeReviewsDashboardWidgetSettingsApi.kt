/*
 * Memberless @ApiSerializable class; both RegisteredTypeSerializer objects dispatch it by simple
 * name.
 */
package circlet.code.api.dashboard

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
class CodeReviewsDashboardWidgetSettingsApi
