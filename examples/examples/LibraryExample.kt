/*
 * Builds an API serialization registry and a record store holding a project and a member, then
 * reads two events from JSON by type name and writes them back, printing both forms. Both steps go
 * through one CallContext built from the registry and the store; the commit JSON names p1 and m1,
 * the ids of the stored records. It then stores a merge request and a package repository and
 * prints the goto item that each hit's mapper builds for a query.
 */
package examples

import circlet.advancedSearch.AdvancedSearchItemContext
import circlet.advancedSearch.advancedSearchItemEP
import circlet.client.api.EntityHit
import circlet.client.api.PR_Project
import circlet.client.api.ProjectKey
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_ProfileName
import circlet.client.api.packages.PackageRepository
import circlet.client.api.packages.PackageType
import circlet.client.api.packages.ProjectPackageRepository
import circlet.code.api.CodeReviewHitDetails
import circlet.code.api.MergeRequestBranch
import circlet.code.api.MergeRequestBranchPair
import circlet.code.api.MergeRequestRecord
import circlet.code.api.impl.ApiClassesDeserializer
import circlet.code.vm.FTSItemPresentationCode
import circlet.packages.api.goto_.GoToEverythingProjectPackageData
import circlet.packages.goto_.FTSItemPresentationPackages
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.client.RecordStore
import kotlinx.coroutines.runBlocking
import runtime.batchSource.SectionModel
import runtime.json.jsonObjectNode
import runtime.json.parseJson
import runtime.json.printJson
import runtime.matchers.PatternMatcher

/** A client app's use of the library: API types read from and written to JSON, and search hits mapped to goto items. */
fun main() = runBlocking {
    val registry = ExtendableSerializationRegistry()
    // Registration has to happen before the read calls below.
    ApiClassesDeserializer(registry).registerDeserializers()

    // The records a server reply would carry.
    val store = RecordStore()
    val project = store.put(PR_Project("p1", ProjectKey("PAY"), "Payments"))
    val ann = store.put(TD_MemberProfile("m1", "ann", TD_ProfileName("Ann", "Lee")))
    val context = CallContext(registry, store)

    val events = listOf(
        "MergeRequestClosed" to """{"isMerged":true,"sourceBranch":"fix-login","sourceBranchDeleted":true,"targetBranch":"main","targetBranchDeleted":false}""",
        "ReviewCommitsChanged" to """{"changeType":"Created","initial":false,"forcePush":false,"commits":[
            {"project":"p1","repository":"api","commitId":"a1b2c3","commitDate":1765900000000,"author":"m1","authorEmail":"ann@example.org","message":"Fix login"},
            {"project":"p1","repository":"api","commitId":"d4e5f6","commitDate":1765903600000,"authorName":"Bob","authorEmail":"bob@example.org","message":"Add test"}]}""",
    )
    for ((name, text) in events) {
        // read returns a nullable value, so the !! throws when the registry yields nothing for
        // this name.
        val event = registry.read(name, parseJson(text), context)!!
        println("read $name: $event")
        // The event is written into a fresh JSON object builder, which is this inside the lambda.
        println("wrote $name: ${printJson(jsonObjectNode { registry.write(name, event, this) })}")
    }

    // Naming the object alone initializes it before the lookup below; printGotoItem's !! throws
    // when no factory is registered for the details class by then.
    FTSItemPresentationCode
    val pair = MergeRequestBranchPair("api", MergeRequestBranch("refs/heads/fix-login"), MergeRequestBranch("refs/heads/main"))
    val review = store.put(MergeRequestRecord("r1", ProjectKey("PAY"), 12, "PAY-MR-12", "Fix login", ann, listOf(pair)))
    printGotoItem(CodeReviewHitDetails(review), EntityHit("hit-1", "Fix login", 2.0, emptyList()), "login")

    FTSItemPresentationPackages
    // The inner put stores the repository record first, so its ref can go into the project
    // repository.
    val images = store.put(ProjectPackageRepository("r-images", project, store.put(PackageRepository("t-images", PackageType.CONTAINER)), "images", null))
    printGotoItem(GoToEverythingProjectPackageData(images, "team/tools/builder"), EntityHit("hit-2", "builder", 1.0, emptyList()), "builder")
}

private fun printGotoItem(details: Any, hit: EntityHit, query: String) {
    // Lookup is by the exact runtime class of details, so a subclass finds no factory.
    val mapper = advancedSearchItemEP.mapper(details, AdvancedSearchItemContext(hit))!!
    val matcher = PatternMatcher(query)
    // The weight is computed from the same matcher first and then passed into gotoItem.
    val item = mapper.gotoItem(mapper.weight(matcher), matcher, SectionModel())
    println("search '$query' -> ${item.itemKey}: ${item.title} | ${item.mainTextDetails} | ${item.mainTasks}")
}
