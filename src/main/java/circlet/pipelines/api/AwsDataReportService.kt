/*
 * Declares an internal HTTP API, marked deprecated and hidden, under the
 * projects/automation/aws-reports resource. Callers use it to post the current state of an EBS
 * volume or of an EBS snapshot. Both methods are POST create operations with no default parameter
 * values and return nothing.
 */
package circlet.pipelines.api

import circlet.platform.api.Api
import circlet.platform.api.annotations.DefaultParameterValues
import circlet.platform.api.annotations.Http
import circlet.platform.api.annotations.HttpApi
import circlet.platform.api.annotations.HttpApiDeprecated
import circlet.platform.api.annotations.OldHttpApiMethod
import circlet.platform.api.annotations.RESTMethodKind

/**
 * The deprecation marker sets its own hidden flag, apart from the internal flag on the resource
 * below.
 */
@HttpApiDeprecated(
    message = "Internal API",
    since = "2023-11-30",
    hidden = true,
)
@HttpApi(
    resource = "projects/automation/aws-reports",
    internal = true,
)
interface AwsDataReportService : Api {
    @OldHttpApiMethod(kind = RESTMethodKind.CREATE)
    @Http.Post(path = "report-ebs-volume-state", displayName = "Report EBS volume state")
    @DefaultParameterValues(params = [])
    suspend fun reportEbsVolumeState(volume: EbsVolumeApi)

    @OldHttpApiMethod(kind = RESTMethodKind.CREATE)
    @Http.Post(path = "report-ebs-snapshot-state", displayName = "Report EBS snapshot state")
    @DefaultParameterValues(params = [])
    suspend fun reportEbsSnapshotState(snapshot: EbsSnapshotApi)
}
