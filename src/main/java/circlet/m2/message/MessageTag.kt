package circlet.m2.message

/** A mark shown on a chat message, naming what the message belongs to (a discussion, an edit...). */
interface MessageTag
