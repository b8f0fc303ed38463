package circlet.pipelines.api

/** The state of an EBS volume, as reported to the server. */
class EbsVolumeApi

/** The state of an EBS snapshot, as reported to the server. */
class EbsSnapshotApi
