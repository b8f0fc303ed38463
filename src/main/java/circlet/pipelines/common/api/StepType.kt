/*
 * The kinds of pipeline step: container, Docker Compose or host.
 */
package circlet.pipelines.common.api

enum class StepType { CONTAINER, DOCKER_COMPOSE, HOST }
