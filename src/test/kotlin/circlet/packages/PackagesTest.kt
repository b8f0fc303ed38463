/*
 * Checks that package created and deleted chat details keep every flag off, and how
 * FTSItemPresentationPackages turns package and package-repository hits into weights and goto
 * items. Records chain through one RecordStore: the project PRJ, a typed package repository, and
 * the project repository that joins them. The mapper helper runs advancedSearchItemEP.mapper
 * inside FTSItemPresentationPackages over a hit with a chosen title. Goto keys and URLs are built
 * from the project key, the lowercase type name, the repository name and, for packages, the full
 * package name.
 */
package circlet.packages

import circlet.advancedSearch.AdvancedSearchItemContext
import circlet.advancedSearch.advancedSearchItemEP
import circlet.client.api.EntityHit
import circlet.client.api.PR_Project
import circlet.client.api.ProjectKey
import circlet.client.api.packages.PackageRepository
import circlet.client.api.packages.PackageType
import circlet.client.api.packages.PackageVersionInfo
import circlet.client.api.packages.ProjectPackageRepository
import circlet.m2.ui.ChatIcon
import circlet.packages.api.chat.M2PackageCreatedDetails
import circlet.packages.api.chat.M2PackageDeletedDetails
import circlet.packages.api.goto_.GoToEverythingProjectPackageData
import circlet.packages.api.goto_.GoToEverythingProjectPackageRepositoryData
import circlet.packages.goto_.FTSItemPresentationPackages
import circlet.packages.goto_.GotoProjectPackage
import circlet.platform.client.RecordStore
import circlet.ui.CircletFontIconTypeface
import runtime.batchSource.SectionModel
import runtime.matchers.PatternMatcher
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs

class PackagesTest {
    private val store = RecordStore()
    private val project = store.put(PR_Project("p1", ProjectKey("PRJ"), "Payments"))
    private val section = SectionModel()

    /**
     * Ids derive from the name ("r-" and "t-" prefixes), so two calls with the same name in one
     * test store the same ids.
     */
    private fun repo(type: PackageType, name: String, description: String? = null) =
        store.put(ProjectPackageRepository("r-$name", project, store.put(PackageRepository("t-$name", type)), name, description))

    private fun mapper(details: Any, title: String = "hit") =
        FTSItemPresentationPackages.run { advancedSearchItemEP.mapper(details, AdvancedSearchItemContext(EntityHit("k", title, 1.0, emptyList())))!! }

    @Test
    fun `package created and deleted messages take no reactions and keep the other defaults`() {
        // Both message kinds answer false to all five flags.
        for (details in listOf(M2PackageCreatedDetails(PackageVersionInfo()), M2PackageDeletedDetails(PackageVersionInfo()))) {
            assertEquals(listOf(false, false, false, false, false),
                listOf(details.canAddReaction(), details.canCopyLink(), details.canEdit(), details.canDelete(), details.isCompact()))
        }
    }

    @Test
    fun `a package hit maps to a goto item named after the last part of the package name`() {
        val mapper = mapper(GoToEverythingProjectPackageData(repo(PackageType.CONTAINER, "images"), "team/tools/builder"))
        assertEquals("team/tools/builder", mapper.title)
        assertEquals(CircletFontIconTypeface.PACKAGE_SMALL, mapper.icon.icon)
        val weight = mapper.weight(PatternMatcher("builder"))
        // A match on the last segment gives 0x80 or 2 = 130; a query matching nothing gives bare
        // 0x80, as asserted below.
        assertEquals(0x80 or 2, weight)
        val item = mapper.gotoItem(weight, PatternMatcher("builder"), section)
        // The key keeps the full package name, while the title is the part after the last slash
        // and mainTextDetails the part before it.
        assertEquals(listOf("project/PRJ/packages/container/images/team/tools/builder", "builder", "team/tools"), listOf(item.itemKey, item.title, item.mainTextDetails))
        // The icon is picked by repository type, uncircled and with a fixed color.
        assertEquals(ChatIcon.FontIcon(CircletFontIconTypeface.CONTAINER_SMALL, circle = false, color = "#1d63ed"), item.icon)
        assertEquals("images", assertIs<GotoProjectPackage>(item.details).repository.name)
        // A name with no slash is used whole as both title and details.
        val plain = mapper(GoToEverythingProjectPackageData(repo(PackageType.MAVEN, "libs"), "core")).gotoItem(0, PatternMatcher("x"), section)
        assertEquals(listOf("core", "core"), listOf(plain.title, plain.mainTextDetails))
        assertEquals(0x80, mapper.weight(PatternMatcher("npm")))
    }

    @Test
    fun `a repository hit maps to a goto item whose description falls back to the type's full name`() {
        // A starred Maven repository with no description, under a hit titled "Releases".
        val mapper = mapper(GoToEverythingProjectPackageRepositoryData(repo(PackageType.MAVEN, "releases"), starred = true), title = "Releases")
        // The name matches in full, giving 0x80 or 4 = 0x84, the weight passed to gotoItem.
        assertEquals(0x80 or 4, mapper.weight(PatternMatcher("releases")))
        val item = mapper.gotoItem(0x84, PatternMatcher("releases"), section)
        assertEquals(listOf("project/PRJ/packages/maven/releases", "releases", "/p/PRJ/packages/maven/releases", "Open repository", "Open settings"),
            listOf(item.itemKey, item.title, item.index?.url, item.primaryActionText, item.secondaryActionText))
        // A null description falls back to the type's full name after the "Maven package: "
        // prefix.
        assertEquals(listOf("Maven package: Maven Repository"), item.mainTasks)
        assertEquals(ChatIcon.FontIcon(CircletFontIconTypeface.MAVEN_SMALL, circle = false, color = "#c71a36"), item.icon)
        // The starred flag of the hit data becomes the goto item's favorite flag.
        assertEquals(true, item.favorite)
        // An empty description falls back the same way as a null one, while a non-empty one is
        // shown as given.
        val described = listOf("", "Shared builds").map {
            mapper(GoToEverythingProjectPackageRepositoryData(repo(PackageType.MAVEN, "r", it), starred = false)).gotoItem(0, PatternMatcher("r"), section).mainTasks.single()
        }
        assertEquals(listOf("Maven package: Maven Repository", "Maven package: Shared builds"), described)
    }
}
