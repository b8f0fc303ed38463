/*
 * Step action kinds, each bound to a distinct order number from 1 to 4.
 */
package circlet.pipelines.common.api

import platform.db.annotations.OrderedEnum

enum class StepActionType(override val orderNumber: Int) : OrderedEnum {
    SHELL_SCRIPT(1),
    KOTLIN_SCRIPT(2),
    DOCKER_COMPOSE(3),
    CONTAINERS(4)
}
