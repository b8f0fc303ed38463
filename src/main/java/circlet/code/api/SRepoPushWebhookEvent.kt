/*
 * Webhook payload describing a push to one head of a repository in a project, tagged with the
 * NewGitPushSubscription flag.
 */
package circlet.code.api

import circlet.client.api.GitCommitInfo
import circlet.client.api.ProjectKey
import circlet.platform.api.serialization.ApiSerializable
import circlet.platform.api.subscriptions.WebhookEvent
import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation(cls = CodeApiFlags.NewGitPushSubscription::class)
class SRepoPushWebhookEvent(
    val projectKey: ProjectKey,
    val repository: String,
    val head: String,
    val oldCommitId: String?,
    val newCommitId: String?,
    val created: Boolean,
    val deleted: Boolean,
    val forced: Boolean,
    val commits: List<GitCommitInfo>?,
    val hasMoreCommits: Boolean
): WebhookEvent
