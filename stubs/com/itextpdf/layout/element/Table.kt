// Stand-in for iText 7 (com.itextpdf:layout, not used here for its licence): a table whose
// columns share its width in the given proportions, filled cell by cell, row after row; handed
// on to an OpenPDF table.
package com.itextpdf.layout.element

import com.itextpdf.layout.properties.UnitValue
import com.lowagie.text.pdf.PdfPCell
import com.lowagie.text.pdf.PdfPTable

class Table(columnWidths: FloatArray) {
    internal val table = PdfPTable(columnWidths)

    fun setWidth(width: UnitValue): Table = apply { table.widthPercentage = width.percent }

    fun addCell(content: String): Table = apply { table.addCell(content) }

    fun addCell(content: Paragraph): Table = apply { table.addCell(PdfPCell().apply { addElement(content.toOpenPdf()) }) }
}
