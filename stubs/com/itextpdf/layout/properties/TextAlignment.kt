// Stand-in for iText 7 (com.itextpdf:layout, not used here for its licence): horizontal alignment
// of a paragraph, as OpenPDF's alignment code.
package com.itextpdf.layout.properties

import com.lowagie.text.Element

enum class TextAlignment(internal val openPdfAlignment: Int) {
    CENTER(Element.ALIGN_CENTER),
    RIGHT(Element.ALIGN_RIGHT)
}
