/*
 * Fixed in-memory list of air-conditioner brands, returned whole or looked up by code.
 */
package com.quavoto.smartlight.device.bean

object AirConditionBrandCatalog {

    /**
     * Codes are unique here; two entries share the letter H, so that section holds both.
     */
    private val allBrands: List<AirConditionBrand> = listOf(
        AirConditionBrand(1, "格力", 'G'),
        AirConditionBrand(2, "美的", 'M'),
        AirConditionBrand(3, "海尔", 'H'),
        AirConditionBrand(4, "奥克斯", 'A'),
        AirConditionBrand(5, "海信", 'H'),
        AirConditionBrand(6, "TCL", 'T'),
        AirConditionBrand(7, "小米", 'X'),
        AirConditionBrand(8, "长虹", 'C'),
        AirConditionBrand(9, "松下", 'S'),
        AirConditionBrand(10, "大金", 'D')
    )

    fun all(): List<AirConditionBrand> = allBrands

    /**
     * Returns null when no brand has the code.
     */
    fun findByCode(code: Int): AirConditionBrand? =
        allBrands.firstOrNull { it.code == code }
}
