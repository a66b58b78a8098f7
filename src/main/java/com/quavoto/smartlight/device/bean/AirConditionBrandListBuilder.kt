/*
 * Turns the brand catalog into a sectioned list: filterByKeyword narrows the catalog, buildItems
 * sorts it and inserts letter headers, and the remaining helpers read that item list for an index
 * bar and a section label. Positions and letters passed to them refer to the list that buildItems
 * returned.
 */
package com.quavoto.smartlight.device.bean

/** List assembly for air-conditioner brand search. */
object AirConditionBrandListBuilder {

    /**
     * Case-insensitive substring match on the name after trimming; a blank keyword returns the
     * whole catalog, and no match returns an empty list.
     */
    fun filterByKeyword(keyword: String): List<AirConditionBrand> {
        val q = keyword.trim()
        if (q.isEmpty()) return AirConditionBrandCatalog.all()
        return AirConditionBrandCatalog.all().filter {
            it.name.contains(q, ignoreCase = true)
        }
    }

    /** Sorts by section letter, then name; inserts [Header] when the letter changes. */
    fun buildItems(brands: List<AirConditionBrand>): List<AirConditionBrandListItem> {
        if (brands.isEmpty()) return emptyList()
        val sorted = brands.sortedWith(
            compareBy<AirConditionBrand> { it.sectionLetter }.thenBy { it.name }
        )
        val items = ArrayList<AirConditionBrandListItem>()
        var currentLetter: Char? = null
        for (brand in sorted) {
            val letter = brand.sectionLetter
            // Because the list is sorted by letter first, each letter gets exactly one header;
            // e.g. two H brands give Header('H'), Brand, Brand.
            if (letter != currentLetter) {
                items.add(AirConditionBrandListItem.Header(letter))
                currentLetter = letter
            }
            items.add(AirConditionBrandListItem.Brand(brand))
        }
        return items
    }

    /**
     * Holds only letters that have a header, that is, at least one brand left after filtering.
     */
    fun availableIndexLetters(items: List<AirConditionBrandListItem>): Set<Char> =
        items.filterIsInstance<AirConditionBrandListItem.Header>()
            .map { it.letter }
            .toSet()

    /**
     * Returns -1 when the letter has no section, so callers must check the result before scrolling
     * to it.
     */
    fun firstPositionForLetter(items: List<AirConditionBrandListItem>, letter: Char): Int =
        items.indexOfFirst { it is AirConditionBrandListItem.Header && it.letter == letter }

    /**
     * Walks backwards from position to the nearest header and returns null for an out-of-range
     * position. Lists from buildItems start with a header, so the final null is reached only for
     * other lists.
     */
    fun sectionLetterAtPosition(items: List<AirConditionBrandListItem>, position: Int): Char? {
        if (position !in items.indices) return null
        for (i in position downTo 0) {
            when (val item = items[i]) {
                is AirConditionBrandListItem.Header -> return item.letter
                is AirConditionBrandListItem.Brand -> Unit
            }
        }
        return null
    }
}
