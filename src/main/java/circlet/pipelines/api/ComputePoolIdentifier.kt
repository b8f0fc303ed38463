/*
 * Names a compute pool either by its ID or by its key, as a sealed identifier type for the HTTP
 * API. Each variant gives a fieldName label and a toString that joins that label with its value.
 */
package circlet.pipelines.api

import circlet.pipelines.common.api.ComputePoolKey
import circlet.platform.api.annotations.HttpApiIdentifier

@HttpApiIdentifier
sealed class ComputePoolIdentifier {
    abstract val fieldName: String

    /**
     * Only the Id variant turns off the prefix requirement.
     */
    @HttpApiIdentifier.Var(prefixRequired = false)
    data class Id(val id: String) : ComputePoolIdentifier() {
        override val fieldName: String get() = "ID"
        override fun toString(): String = "ID: $id"
    }

    @HttpApiIdentifier.Var
    data class Key(val value: String) : ComputePoolIdentifier() {
        override val fieldName: String get() = "Key"
        /**
         * Built once from value; equality still rests only on value, since key is not a
         * constructor property.
         */
        val key: ComputePoolKey = ComputePoolKey(value)
        override fun toString(): String = "Key: $value"
    }
}
