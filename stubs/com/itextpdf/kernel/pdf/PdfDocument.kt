// Stand-in for iText 7 (com.itextpdf:kernel, not used here for its licence): a PDF being written,
// handed on to an OpenPDF document (A4) that writes into the PdfWriter's file.
package com.itextpdf.kernel.pdf

import com.lowagie.text.PageSize

class PdfDocument(writer: PdfWriter) {
    internal val pdf = com.lowagie.text.Document(PageSize.A4)

    init {
        com.lowagie.text.pdf.PdfWriter.getInstance(pdf, writer.output)
        pdf.open()
    }
}
