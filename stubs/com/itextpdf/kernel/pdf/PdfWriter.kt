// Stand-in for iText 7 (com.itextpdf:kernel, not used here for its licence): the file a PDF is
// written to. The PDF itself is made by OpenPDF (com.github.librepdf:openpdf), see PdfDocument.
package com.itextpdf.kernel.pdf

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class PdfWriter(file: File) {
    internal val output: OutputStream = FileOutputStream(file)

    fun close() = output.close()
}
