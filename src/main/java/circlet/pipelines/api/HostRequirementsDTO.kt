package circlet.pipelines.api

/** What a host must offer to run a host action. */
class HostRequirementsDTO
