// Stand-in for the maker's unpublished storage library: an enum whose stored order is explicit.
package platform.db.annotations

interface OrderedEnum {
    val orderNumber: Int
}
