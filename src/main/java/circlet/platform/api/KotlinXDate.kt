package circlet.platform.api

import java.time.LocalDate

/** A calendar date as the API carries it. */
data class KotlinXDate(val date: LocalDate)

/** The date in its ISO form, e.g. 2024-03-01. */
fun KotlinXDate.getInternal(): String = date.toString()

/** The date that the ISO form [text] writes. */
fun aDate(text: String): KotlinXDate = KotlinXDate(LocalDate.parse(text))
