package circlet.planning

/** The types that the checklists API passes and returns; the server fills them. */
class Checklist

enum class ChecklistSorting { UPDATED }

class PlanItem

class PlanItemChildren

sealed class PlanItemIdentifier

class PlanModification
