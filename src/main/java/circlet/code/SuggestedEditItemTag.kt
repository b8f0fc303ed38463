package circlet.code

import circlet.code.api.CodeSuggestedEditHeadContentDetails
import circlet.code.review.CodeDiscussionVM
import circlet.m2.message.MessageTag

/** Marks a message that belongs to the code discussion [discussion], which suggests the edit [suggestedEdit]. */
data class SuggestedEditItemTag(val suggestedEdit: CodeSuggestedEditHeadContentDetails, val discussion: CodeDiscussionVM) : MessageTag
