package circlet.code

import circlet.code.review.CodeDiscussionVM
import circlet.m2.message.MessageTag

/** Marks a message that belongs to the code discussion [discussion]. */
data class CodeDiscussionItemTag(val discussion: CodeDiscussionVM) : MessageTag
