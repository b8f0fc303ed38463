/*
 * A sealed hierarchy of safe-merge commands: Start names a merge request, branch and commit, and
 * FetchStatus and Stop each address a build by project and build id.
 */
package circlet.code.api

sealed class SafeMergeCommand {
    class Start(
        val project : String,
        val spaceProjectId : String,
        val mergeRequestId : String,
        val branch : String,
        val commit : String,
        val isDryRun : Boolean,
        val startedByUserId : String?
    ) : SafeMergeCommand()

    class FetchStatus(
        val project : String,
        val buildId : String
    ) : SafeMergeCommand()

    class Stop(
        val project : String,
        val buildId : String
    ) : SafeMergeCommand()
}
