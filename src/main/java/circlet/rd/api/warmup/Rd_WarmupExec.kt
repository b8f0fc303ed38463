package circlet.rd.api.warmup

/** A run of a dev environment's warm-up, as a record that others refer to. */
class Rd_WarmupExec
