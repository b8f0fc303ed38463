package circlet.client.api.code

/** The kind of tool that reported a code issue. */
enum class CodeAnalysisToolType {
    AiAssistant,
    Qodana,
    Other;

    companion object {
        /** The type named [toolName] (case aside); any other tool, or none, is [Other]. */
        fun fromToolName(toolName: String?): CodeAnalysisToolType =
            entries.firstOrNull { it.name.equals(toolName, ignoreCase = true) } ?: Other
    }
}
