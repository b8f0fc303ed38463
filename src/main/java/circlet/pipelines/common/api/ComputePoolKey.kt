/*
 * Wraps a compute pool's key string, and compares by that string alone.
 */
package circlet.pipelines.common.api

data class ComputePoolKey(val value: String)
