// Stand-in for iText 7 (com.itextpdf:layout, not used here for its licence): a paragraph of text
// in Helvetica (12 pt unless set), made into an OpenPDF paragraph when added.
package com.itextpdf.layout.element

import com.itextpdf.layout.properties.TextAlignment
import com.lowagie.text.Font

class Paragraph(private val text: String) {
    private var alignment: TextAlignment? = null
    private var fontSize = 12f
    private var style = Font.NORMAL

    fun setTextAlignment(alignment: TextAlignment): Paragraph = apply { this.alignment = alignment }

    fun setFontSize(fontSize: Float): Paragraph = apply { this.fontSize = fontSize }

    fun setBold(): Paragraph = apply { style = style or Font.BOLD }

    fun setItalic(): Paragraph = apply { style = style or Font.ITALIC }

    internal fun toOpenPdf(): com.lowagie.text.Paragraph {
        val paragraph = com.lowagie.text.Paragraph(text, Font(Font.HELVETICA, fontSize, style))
        alignment?.let { paragraph.alignment = it.openPdfAlignment }
        return paragraph
    }
}
