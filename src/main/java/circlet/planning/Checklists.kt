package circlet.planning

import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.common.permissions.CreateIssues
import circlet.common.permissions.EditDocuments
import circlet.common.permissions.EditIssues
import circlet.common.permissions.OptionalFeature
import circlet.platform.api.Api
import circlet.platform.api.KOption
import circlet.platform.api.KOption.Companion.none
import circlet.platform.api.Ref
import circlet.platform.api.annotations.DefaultParameterValues
import circlet.platform.api.annotations.Http
import circlet.platform.api.annotations.HttpApi
import circlet.platform.api.annotations.HttpApiDeprecated
import circlet.platform.api.annotations.HttpApiDoc
import circlet.platform.api.annotations.HttpApiOptionalFeature
import circlet.platform.api.annotations.Rest
import circlet.platform.api.annotations.Rights
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * Methods with a Rest or Http annotation are exposed over HTTP and take a project or profile
 * identifier for the route. Those without one (fullChecklistTree, importChecklistLines,
 * editChecklist, deleteChecklist, applyModifications and others) take only bare ids and get no
 * route from this interface.
 */
@HttpApi("")
interface Checklists : Api {
    /**
     * Search existing checklists in a project.
     */
    @HttpApiDoc(
        doc = "Search existing checklists in a project"
    )
    /**
     * Two markers are used together: HttpApiDeprecated carries the replacement route and
     * forRemoval for HTTP clients, and Kotlin's Deprecated warns Kotlin callers. The deprecated
     * legacy endpoints in this file use the same pair.
     */
    @HttpApiDeprecated(
        message = "Use GET on projects/{project}/documents/folders/{folder}/documents",
        since = "2022-04-08",
        forRemoval = true
    )
    /**
     * Every HTTP-mapped method in this interface is tied to OptionalFeature.Planning. A new
     * endpoint should carry the same annotation to stay consistent.
     */
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [DefaultParameterValues.Param("query", "null"),
                                      DefaultParameterValues.Param("sorting", "UPDATED"),
                                      DefaultParameterValues.Param("descending", "false")
                                     ])
    /**
     * The DefaultParameterValues entries repeat the Kotlin defaults as strings: query null,
     * sorting UPDATED, descending false. Changing a default in the signature means changing it
     * here as well.
     */
    @Rest.Query("projects/{project}/planning/checklists")
    @Deprecated(
        "[SPACE-13768]: It is kept for backward compatibility only, should be removed in some time as a legacy checklists HTTP API. Never used on mobile"
    )
    /**
     * Results are paged through batchInfo and returned as a Batch of refs. With the defaults,
     * results are sorted by UPDATED in ascending order, because descending is false.
     */
    suspend fun projectChecklists(
        project: ProjectIdentifier,
        batchInfo: BatchInfo,
        query: String? = null,
        sorting: ChecklistSorting = ChecklistSorting.UPDATED,
        descending: Boolean = false
    ): Batch<Ref<Checklist>>

    /**
     * Get all starred checklists on a project.
     * @return array of checklist refs
     */
    @HttpApiDoc(
        doc = "Get all starred checklists in a project"
    )
    @HttpApiDeprecated(
        message = "[SPACE-13768]: Not implemented yet",
        since = "2022-04-08",
        forRemoval = true
    )
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    @Rest.Query("projects/{project}/planning/checklists/starred", displayName = "Get all starred checklists")
    @Deprecated(
        "[SPACE-13768]: It is kept for backward compatibility only, should be removed in some time as a legacy checklists HTTP API"
    )
    /**
     * Unlike projectChecklists, this returns a plain array with no BatchInfo, so the whole starred
     * set comes back in one response.
     */
    suspend fun starredProjectChecklists(
        project: ProjectIdentifier
    ): Array<Ref<Checklist>>

    /**
     * @return array whose first element is a Ref to a new PlanItemChildren instance
     * that describes the whole checklist tree.
     */
    suspend fun fullChecklistTree(checklistId: String): Array<Ref<PlanItemChildren>>

    /**
     * Get full project checklist tree.
     * @return array whose first element is a Ref to a new PlanItemChildren instance
     * that describes the whole checklist tree.
     */
    @HttpApiDoc(
        doc = "Get the content of a checklist in a project"
    )
    /**
     * Callers read element 0 of the returned array as the tree root. The PlanItemChildren it
     * refers to is newly built for this call.
     */
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    @Rest.Get("projects/{project}/planning/checklists/{checklistId}/full-checklist-tree")
    suspend fun fullProjectChecklistTree(
        project: ProjectIdentifier,
        checklistId: String
    ): Array<Ref<PlanItemChildren>>

    /**
     * Get full personal checklist tree.
     * @return array whose first element is a Ref to a new PlanItemChildren instance
     * that describes the whole checklist tree.
     */
    @HttpApiDoc(
        doc = "Get the content of a checklist associated with the profile"
    )
    /**
     * Same result shape as fullProjectChecklistTree, but the checklist is found under a profile
     * rather than a project.
     */
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    @Rest.Get("team-directory/profiles/{profile}/checklists/{checklistId}/full-checklist-tree")
    suspend fun fullPersonalChecklistTree(
        profile: ProfileIdentifier,
        checklistId: String
    ): Array<Ref<PlanItemChildren>>

    /** Internal use only */
    suspend fun smartExpansionChecklistTree(checklistId: String): Array<Ref<PlanItemChildren>>

    /**
     * Create new checklist.
     * @return ref to a new checklist.
     */
    @HttpApiDoc(
        doc = "Create a new checklist in a project"
    )
    @HttpApiDeprecated(
        message = "Use POST on projects/{project}/documents",
        since = "2022-04-08",
        forRemoval = true
    )
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    @Rest.Create("projects/{project}/planning/checklists")
    @Deprecated(
        "[SPACE-13768]: It is kept for backward compatibility only, should be removed in some time as a legacy checklists HTTP API"
    )
    /**
     * Shares its shape with newPersonalChecklist. Only the owner in the route differs: a project
     * here, a profile there.
     */
    suspend fun newProjectChecklist(
        project: ProjectIdentifier,
        name: String
    ): Ref<Checklist>

    /**
     * Create new checklist.
     * @return ref to a new checklist.
     */
    @HttpApiDoc(
        doc = "Create a new checklist associated with the profile"
    )
    @HttpApiDeprecated(
        message = "Use POST on team-directory/profiles/{profile}/documents",
        since = "2022-04-08",
        forRemoval = true
    )
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    @Rest.Create("team-directory/profiles/{profile}/checklists")
    @Deprecated(
        "[SPACE-13768]: It is kept for backward compatibility only, should be removed in some time as a legacy checklists HTTP API"
    )
    suspend fun newPersonalChecklist(
        profile: ProfileIdentifier,
        name: String
    ): Ref<Checklist>


    /**
     * Create new checklist using tab indented lines as checkable items. The items with the same indent level will be placed one under the other. An issue URL will be converted into corresponding issue.
     * @return ref to a new checklist.
     */
    @Http.Post("projects/{project}/planning/checklists/import", displayName = "Import checklist")
    @HttpApiDoc(
        doc = """Create a new checklist in a project using tab indented lines as checkable items.
The items with the same indent level will be placed one under the other.
An issue URL will be converted into the corresponding issue."""
    )
    @HttpApiDeprecated(
        message = "Use POST on projects/{project}/documents",
        since = "2022-04-08",
        forRemoval = true
    )
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    @Deprecated(
        "[SPACE-13768]: It is kept for backward compatibility only, should be removed in some time as a legacy checklists HTTP API"
    )
    /**
     * Each leading tab adds one nesting level under the closest line above with one tab less. For
     * example, "A\n\tB\n\tC\nD" gives A with children B and C, then D as A's sibling.
     */
    suspend fun importProjectChecklist(
        project: ProjectIdentifier,
        name: String,
        tabIndentedLines: String
    ): Ref<Checklist>

    /**
     * Create new checklist using tab indented lines as checkable items. The items with the same indent level will be placed one under the other. An issue URL will be converted into corresponding issue.
     * @return ref to a new checklist.
     */
    @Http.Post("team-directory/profiles/{profile}/checklists/import", displayName = "Import checklist")
    @HttpApiDoc(
        doc = """Create a new checklist associated with the profile using tab indented lines as checkable items.
The items with the same indent level will be placed one under the other.
An issue URL will be converted into the corresponding issue."""
    )
    @HttpApiDeprecated(
        message = "Use POST on team-directory/profiles/{profile}/documents",
        since = "2022-04-08",
        forRemoval = true
    )
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    @Deprecated(
        "[SPACE-13768]: It is kept for backward compatibility only, should be removed in some time as a legacy checklists HTTP API"
    )
    suspend fun importPersonalChecklist(
        profile: ProfileIdentifier,
        name: String,
        tabIndentedLines: String
    ): Ref<Checklist>

    /** Just like importing checklists, converts tab indented lines into checkable items, but places the result inside of the specified checklist. Not meant for use in apps */
    suspend fun importChecklistLines(
        checklistId: String,
        targetParentId: String,
        afterItemId: String?,
        tabIndentedLines: String
    )

    /** Just like importing checklists, converts tab indented lines into checkable items, but places the result inside of the specified project checklist. */
    @Http.Post("projects/{project}/planning/checklists/{checklistId}/import", displayName = "Import checklist lines")
    @HttpApiDoc(
        doc = """Tab indented lines are converted into checkable items following the same rules as in Import Checklist.
The result is placed inside of the specified project checklist."""
    )
    /**
     * Uses the same line rules as importProjectChecklist, but inserts the items under
     * targetParentId in an existing checklist. afterItemId is nullable, so no anchor item is
     * required.
     */
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    suspend fun importProjectChecklistLines(
        project: ProjectIdentifier,
        checklistId: String,
        targetParentId: String,
        afterItemId: String?,
        tabIndentedLines: String
    )

    /** Just like importing checklists, converts tab indented lines into checkable items, but places the result inside of the specified personal checklist. */
    @Http.Post(
        "team-directory/profiles/{profile}/checklists/{checklistId}/import",
        displayName = "Import checklist lines"
    )
    @HttpApiDoc(
        doc = """Tab indented lines are converted into checkable items following the same rules as in Import Checklist.
The result is placed inside of the specified personal checklist."""
    )
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    suspend fun importPersonalChecklistLines(
        profile: ProfileIdentifier,
        checklistId: String,
        targetParentId: String,
        afterItemId: String?,
        tabIndentedLines: String
    )

    /** Modify checklist name, description, owner, tag or topics */
    suspend fun editChecklist(
        checklistId: String,
        name: KOption<String> = none(),
        description: KOption<String> = none(),
        owner: KOption<String> = none(),
        tag: KOption<String> = none(),
        topics: KOption<List<String>> = none()
    )

    /**
     * Modify checklist name, description, owner, tag or topics
     */
    @HttpApiDoc(
        doc = "Update an existing checklist in a project"
    )
    @HttpApiDeprecated(
        message = "Use PATCH on projects/{project}/documents/{documentId}",
        since = "2022-04-08",
        forRemoval = true
    )
    /**
     * Each parameter whose Kotlin default is none() is listed here with "_". When a KOption
     * parameter is added, both the signature and this list must be updated, or the two defaults
     * will disagree.
     */
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [DefaultParameterValues.Param("name", "_"),
        DefaultParameterValues.Param("description", "_"),
        DefaultParameterValues.Param("owner", "_"),
        DefaultParameterValues.Param("tag", "_"),
        DefaultParameterValues.Param("topics", "_")])
    @Rest.Update("projects/{project}/planning/checklists/{checklistId}")
    @Deprecated(
        "[SPACE-13768]: It is kept for backward compatibility only, should be removed in some time as a legacy checklists HTTP API"
    )
    suspend fun editProjectChecklist(
        project: ProjectIdentifier,
        checklistId: String,
        name: KOption<String> = none(),
        description: KOption<String> = none(),
        owner: KOption<String> = none(),
        tag: KOption<String> = none(),
        topics: KOption<List<String>> = none()
    )

    /**
     * Modify checklist name or description
     */
    @HttpApiDoc(
        doc = "Update an existing checklist associated with the profile"
    )
    @HttpApiDeprecated(
        message = "Use PATCH on team-directory/profiles/{profile}/documents/{documentId}",
        since = "2022-04-08",
        forRemoval = true
    )
    /**
     * The personal variant exposes only name and description. Owner, tag and topics can only be
     * set through editProjectChecklist or editChecklist.
     */
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [DefaultParameterValues.Param("name", "_"),
        DefaultParameterValues.Param("description", "_")])
    @Rest.Update("team-directory/profiles/{profile}/checklists/{checklistId}")
    @Deprecated(
        "[SPACE-13768]: It is kept for backward compatibility only, should be removed in some time as a legacy checklists HTTP API"
    )
    suspend fun editPersonalChecklist(
        profile: ProfileIdentifier,
        checklistId: String,
        name: KOption<String> = none(),
        description: KOption<String> = none()
    )

    /** Delete the checklist */
    @Deprecated( "In favour of Documents/archiveDocument" )
    suspend fun deleteChecklist(checklistId: String)

    /**
     * Delete an existing checklist in a project
     */
    @HttpApiDoc(
        doc = "Delete an existing checklist in a project"
    )
    @HttpApiDeprecated(
        message = "Use DELETE on projects/{project}/documents/{documentId}",
        since = "2022-04-08",
        forRemoval = true
    )
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    @Rest.Delete("projects/{project}/planning/checklists/{checklistId}")
    @Deprecated(
        "[SPACE-13768]: It is kept for backward compatibility only, should be removed in some time as a legacy checklists HTTP API"
    )
    suspend fun deleteProjectChecklist(
        project: ProjectIdentifier,
        checklistId: String
    )

    /**
     * Delete an existing checklist associated with the profile
     */
    @HttpApiDoc(
        doc = "Delete an existing checklist associated with the profile"
    )
    @HttpApiDeprecated(
        message = "Use DELETE on profiles/{profile}/documents/{documentId}",
        since = "2022-04-08",
        forRemoval = true
    )
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    @Rest.Delete("team-directory/profiles/{profile}/checklists/{checklistId}")
    @Deprecated(
        "[SPACE-13768]: It is kept for backward compatibility only, should be removed in some time as a legacy checklists HTTP API"
    )
    suspend fun deletePersonalChecklist(
        profile: ProfileIdentifier,
        checklistId: String
    )

    /** Get Plan Item by Id
     * @return Ref(PlanItem)
     * */
    @Rest.Get("checklists/{checklist}/items/{planItem}", displayName = "Get plan item")
    @HttpApiDoc(
        doc = "Get plan item by its identifier in a checklist"
    )
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    suspend fun getPlanItem(
        checklist: ChecklistIdentifier,
        planItem: PlanItemIdentifier
    ): Ref<PlanItem>

    /** Create a PlanItem as the last element of the top level in Checklist
     * if parentItem == null or as the last child if parentItem is provided
     * @return Ref(PlanItem)
     * */
    @Rest.Create("checklists/{checklist}/items", displayName = "Create plan item")
    @HttpApiDoc(
        doc = "Create plan item as the last element of the top level in a checklist if parent plan item is null, or as the last child if parent plan item is provided."
    )
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    suspend fun createPlanItem(
        checklist: ChecklistIdentifier,
        parentItem: PlanItemIdentifier?,
        itemText: String
    ): Ref<PlanItem>

    /** Update PlanItem with either property, or both of them
     *  @return Ref(PlanItem)
     *  */
    @Rest.Update("checklists/{checklist}/items/{planItem}", displayName = "Update plan item")
    @HttpApiDoc(
        doc = "Update plan item in a checklist"
    )
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [DefaultParameterValues.Param("itemText", "_"),
        DefaultParameterValues.Param("itemDone", "_")])
    /**
     * Both fields default to none() and are listed with "_", so a caller may send just itemText,
     * just itemDone, or both.
     */
    suspend fun updatePlanItem(
        checklist: ChecklistIdentifier,
        planItem: PlanItemIdentifier,
        itemText: KOption<String> = none(),
        itemDone: KOption<Boolean> = none()
    ): Ref<PlanItem>

    /** Moving PlanItem inside Checklist
     * @return Ref(PlanItem)
     * */
    @Http.Post("checklists/{checklist}/items/{planItem}/move", displayName = "Move plan item")
    @HttpApiDoc(
        doc = "Move plan item in a checklist"
    )
    /**
     * afterItem is the only parameter with a default here. Its "null" entry must match the Kotlin
     * default of null.
     */
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [DefaultParameterValues.Param("afterItem", "null")])
    suspend fun movePlanItem(
        checklist: ChecklistIdentifier,
        planItem: PlanItemIdentifier,
        targetParent: PlanItemIdentifier,
        afterItem: PlanItemIdentifier? = null
    ): Ref<PlanItem>


    /** Remove PlanItem and its children from Checklist */
    @Rest.Delete("checklists/{checklist}/items/{planItem}", displayName = "Delete plan item")
    @HttpApiDoc(
        doc = "Delete plan item and its children from a checklist"
    )
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    suspend fun deletePlanItem(
        checklist: ChecklistIdentifier,
        planItem: PlanItemIdentifier
    )


    /** A generic way to apply checklist modifications */
    suspend fun applyModifications(modifications: List<PlanModification>)

    /** Converts the given plan item into an issue in the project
     * @return ref to a new issue. */
    @Rights([
        CreateIssues::class,
        EditDocuments::class
    ])
    /**
     * This declares both CreateIssues and EditDocuments. It takes the project for the new issue
     * and the item id, but no checklist id.
     */
    suspend fun convertItemIntoIssue(project: ProjectIdentifier, itemId: String): Ref<Issue>

    /**
     * Add the checklist to an existing issue.
     */
    @HttpApiDoc(
        doc = "Add the checklist to an existing issue in a project"
    )
    /**
     * Linking touches an issue and a checklist, so both EditIssues and EditDocuments are declared.
     * removeIssueChecklist and the two update methods below declare the same pair.
     */
    @Rights(
        [
            EditIssues::class,
            EditDocuments::class
        ]
    )
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    @Rest.Create("projects/{project}/planning/issues/{issueId}/checklists/{checklistId}",
        displayName = "Add issue checklist")
    /**
     * All three identifiers are path segments. The checklist is referenced by id only, and the
     * same id can be passed to removeIssueChecklist to undo the link.
     */
    suspend fun addIssueChecklist(
        project: ProjectIdentifier,
        issueId: String,
        checklistId: String
    )

    /**
     * Remove the checklist from an existing issue.
     */
    @HttpApiDoc(
        doc = "Remove the checklist from an existing issue in a project"
    )
    @Rights(
        [
            EditIssues::class,
            EditDocuments::class
        ]
    )
    @HttpApiOptionalFeature(feature = OptionalFeature.Planning::class)
    @DefaultParameterValues(params = [])
    @Rest.Delete("projects/{project}/planning/issues/{issueId}/checklists/{checklistId}",
        displayName = "Remove issue checklist")
    suspend fun removeIssueChecklist(
        project: ProjectIdentifier,
        issueId: String,
        checklistId: String
    )

    /** Update checklists of an issue */
    @Rights(
        [
            EditIssues::class,
            EditDocuments::class
        ]
    )
    /**
     * Takes the issue's checklists as a list of ids, in contrast to addIssueChecklist and
     * removeIssueChecklist, which take one id each. It has no HTTP route here.
     */
    suspend fun updateIssueChecklists(project: ProjectIdentifier, issueId: String, checklists: List<String>)

    /** Bulk update checklists for issues */
    @Rights(
        [
            EditIssues::class,
            EditDocuments::class
        ]
    )
    /**
     * One call covers every issue in issues with the same checklists list, and it needs the same
     * two rights as the single-issue form.
     */
    suspend fun bulkUpdateIssuesChecklists(project: ProjectIdentifier, issues: List<String>, checklists: List<String>)
}
