/*
 * Turns a package search hit into an advanced-search mapper for go-to-everything results. The
 * invoke call returns an anonymous mapper whose getters resolve the hit's repository reference,
 * and through it the repository and project. The weight method scores the package name. The
 * gotoItem method builds the result entry, keyed by project, repository type, repository name and
 * package path, with the path split into title and details.
 */
package circlet.packages.goto_

import circlet.advancedSearch.AdvancedSearchItemContext
import circlet.advancedSearch.AdvancedSearchItemMapper
import circlet.client.api.PR_Project
import circlet.client.api.packages.PackageRepository
import circlet.client.api.packages.PackageType
import circlet.client.api.packages.ProjectPackageRepository
import circlet.gotoEverything.FTSItemIcon
import circlet.gotoEverything.GotoItem
import circlet.m2.ui.ChatIcon
import circlet.packages.api.goto_.GoToEverythingProjectPackageData
import circlet.packages.extensions.getForegroundColor
import circlet.packages.extensions.getIconSmall
import circlet.platform.client.resolve
import runtime.batchSource.SectionModel
import runtime.matchers.PatternMatcher

internal object PackageHitMapperFactory :
    (GoToEverythingProjectPackageData, AdvancedSearchItemContext) -> AdvancedSearchItemMapper {

    override fun invoke(
        packageHitDetails: GoToEverythingProjectPackageData,
        context: AdvancedSearchItemContext
    ) = object : AdvancedSearchItemMapper {

        // These getters call resolve again on every read, chaining from the hit's reference to the
        // repository and the project; no resolved value is kept here.
        private val projectRepository: ProjectPackageRepository
            get() = packageHitDetails.repoRef.resolve()

        private val repository: PackageRepository
            get() = projectRepository.repository.resolve()
        private val project: PR_Project
            get() = projectRepository.project.resolve()

        private val packageType: PackageType
            get() = repository.type

        override val title: String
            get() = packageHitDetails.packageName

        // Built once on first read, unlike the resolving getters above, which run again each time.
        override val icon: FTSItemIcon by lazy {
            packageHitIcon()
        }

        // The bitwise OR sets the 0x80 bit on every match score, so a score of 5 becomes 133 and a
        // score of 0 becomes 128.
        override fun weight(matcher: PatternMatcher): Int = matcher.matchResult(title) or 0x80

        override fun gotoItem(weight: Int, matcher: PatternMatcher, section: SectionModel): GotoItem {
            // Joins project key, repository type, repository name and full package name, so
            // package "a/b/lib" in repository "libs" under project ABC gives a key ending in
            // "/libs/a/b/lib".
            val itemKey =
                "project/${project.key}/packages/${repository.type}/${projectRepository.name}/${packageHitDetails.packageName}"

            // The title and mainTextDetails come from the last "/". For "a/b/lib" they are "lib" and
            // "a/b". With no "/", both are the full package name.
            return GotoItem(
                itemKey = itemKey,
                weight = weight,
                details = GotoProjectPackage(itemKey, projectRepository, packageHitDetails),
                title = packageHitDetails.packageName.substringAfterLast("/"),
                icon = ChatIcon.FontIcon(
                    packageType.getIconSmall(),
                    circle = false,
                    color = packageType.getForegroundColor()
                ),
                mainTextDetails = packageHitDetails.packageName.substringBeforeLast("/"),
                section = section
            )
        }
    }
}
