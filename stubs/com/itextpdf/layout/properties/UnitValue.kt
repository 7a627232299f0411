// Stand-in for iText 7 (com.itextpdf:layout, not used here for its licence): a length given as a
// percentage of the available width.
package com.itextpdf.layout.properties

class UnitValue private constructor(internal val percent: Float) {
    companion object {
        @JvmStatic
        fun createPercentValue(percent: Float): UnitValue = UnitValue(percent)
    }
}
