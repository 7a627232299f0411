// Stand-in for iText 7 (com.itextpdf:layout, not used here for its licence): the page flow that
// paragraphs and tables are added to, handed on to OpenPDF. close() finishes and closes the file.
package com.itextpdf.layout

import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.element.Table

class Document(private val pdfDocument: PdfDocument) {

    fun add(paragraph: Paragraph): Document {
        pdfDocument.pdf.add(paragraph.toOpenPdf())
        return this
    }

    fun add(table: Table): Document {
        pdfDocument.pdf.add(table.table)
        return this
    }

    fun close() = pdfDocument.pdf.close()
}
