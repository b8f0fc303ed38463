/*
 * Turns a package repository search hit into an advanced-search mapper for go-to-everything
 * results. The returned mapper resolves the hit's repository reference, and through it the
 * repository and project. From these it builds a result entry with the repository name as title
 * and a one-line summary of package type and description. The entry also carries the starred flag
 * and two action labels. Key and details are computed once per mapper; the other values are
 * recomputed on each read.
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
import circlet.packages.api.goto_.GoToEverythingProjectPackageRepositoryData
import circlet.packages.extensions.getForegroundColor
import circlet.packages.extensions.getFullName
import circlet.packages.extensions.getIconSmall
import circlet.packages.extensions.getName
import circlet.platform.client.resolve
import runtime.batchSource.SectionModel
import runtime.matchers.PatternMatcher

internal object PackageRepositoryMapperFactory :
    (GoToEverythingProjectPackageRepositoryData, AdvancedSearchItemContext) -> AdvancedSearchItemMapper {

    override fun invoke(
        packageRepositoryDetails: GoToEverythingProjectPackageRepositoryData,
        context: AdvancedSearchItemContext
    ) = object : AdvancedSearchItemMapper {

        // These getters call resolve again on every read, chaining from the hit's reference to the
        // repository and the project.
        private val projectRepository: ProjectPackageRepository
            get() = packageRepositoryDetails.repoRef.resolve()

        private val repository: PackageRepository
            get() = projectRepository.repository.resolve()
        private val project: PR_Project
            get() = projectRepository.project.resolve()

        private val packageType: PackageType
            get() = repository.type

        // Falls back to the package type's full name when the repository has no description
        private val description: String
            get() = projectRepository.description?.takeIf { it.isNotEmpty() } ?: packageType.getFullName()

        override val title: String
            get() = context.hit.title

        // Computed once on first use; for project key ABC and repository name "libs" it reads
        // "project/ABC/packages/<type>/libs", with no package segment, unlike package hit keys.
        private val itemKey by lazy {
            "project/${project.key}/packages/${repository.type}/${projectRepository.name}"
        }

        // Lazy, so every gotoItem call on this mapper passes the same details object, whose
        // location also supplies the entry index.
        private val details by lazy {
            GotoProjectPackageRepository(projectRepository)
        }

        // A new icon is built on each read; gotoItem passes only its avatar to the entry.
        override val icon: FTSItemIcon
            get() = FTSItemIcon(
                avatar = ChatIcon.FontIcon(
                    packageType.getIconSmall(),
                    circle = false,
                    color = packageType.getForegroundColor()
                )
            )

        // Scores the hit's own title, not the repository name shown in the entry; the OR with 0x80
        // turns a score of 3 into 131.
        override fun weight(matcher: PatternMatcher): Int = matcher.matchResult(title) or 0x80

        override fun gotoItem(weight: Int, matcher: PatternMatcher, section: SectionModel): GotoItem {
            return GotoItem(
                itemKey = itemKey,
                weight = weight,
                details = details,
                title = projectRepository.name,
                mainTasks = listOf("${packageType.getName()} package: $description"),
                icon = icon.avatar,
                favorite = packageRepositoryDetails.starred,
                index = details.location,
                primaryActionText = "Open repository",
                secondaryActionText = "Open settings",
                section = section
            )
        }
    }
}
