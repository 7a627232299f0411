/*
 * Builds member directory exports for the pastoral and lay member lists, writing CSV or PDF files
 * into a NormeRa folder under the public Downloads directory. Each export names its file after the
 * current second, creates the folder when absent, writes the file and returns a French status
 * message instead of throwing, so failures surface only through that string and the printed stack
 * trace. The CSV writers pass every free-text field through escapeCSV, while the PDF writers draw
 * a four-column table page by page and shorten each cell with truncateText. partagerFichier and
 * ouvrirPDF take a file path, turn it into a FileProvider content URI and hand it to other apps,
 * showing a toast when the file does not exist.
 */
package com.normera.app.utils

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.os.Environment
import android.widget.Toast
import androidx.core.content.FileProvider
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.getLocalisationFormatee
import com.normera.app.data.model.toUserRole
import com.normera.app.data.utils.TitreUtils
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds no state: every call builds its own formatters, paints, writers and documents, so calls
 * share only the Downloads/NormeRa folder on disk.
 */
object ExportUtil {

    /**
     * Writes one CSV row per member under Downloads/NormeRa. It returns a message rather than
     * throwing. On success the message ends with the absolute path; on failure it carries the
     * exception message. An empty list still produces a file holding only the header line.
     */
    fun exporterMembresPastorauxCSV(
        context: Context,
        membres: List<PastoralMember>
    ): String {
        return try {
            // The name has one-second resolution, so two exports of the same kind within one
            // second get the same name, and FileWriter then truncates and overwrites the earlier
            // file.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val fileName = "annuaire_pastoral_$timeStamp.csv"
            
            // Créer le répertoire NormeRa dans Downloads s'il n'existe pas
            val downloadsDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "NormeRa")
            if (!downloadsDir.exists()) {
                // The result of mkdirs is not checked; if the folder cannot be created, opening
                // the FileWriter throws and the catch below turns that into the error message.
                downloadsDir.mkdirs()
            }
            
            val file = File(downloadsDir, fileName)
            // use closes the writer even when an append throws, and the exception then reaches the
            // catch. FileWriter encodes with the platform default charset, which on Android is
            // UTF-8, so the accented header is written as UTF-8.
            FileWriter(file).use { writer ->
                // En-tête CSV avec localisation complète
                writer.append("Prénom,Nom,Poste,Rôle,Téléphone,Email,District,Circuit,Église,Localisation Complète,Bureau District,Bureau Circuit,Bureau Église,Position,Statut\n")
                
                // Données
                membres.forEach { membre ->
                    writer.append("${escapeCSV(membre.prenom)},")
                    // Each record writes 15 values in the same order as the 15 header columns,
                    // each followed by a comma except the last, which ends with a newline.
                    writer.append("${escapeCSV(membre.nom)},")
                    // Poste and Rôle both come from the same poste value: the first through the
                    // TitreUtils display name, the second through the role mapped by toUserRole.
                    writer.append("${escapeCSV(TitreUtils.getPastoralPosteDisplayName(membre.poste))},")
                    writer.append("${escapeCSV(membre.poste.toUserRole().displayName)},")
                    // Null contact and email become empty fields rather than being skipped, so
                    // every row keeps the same column count.
                    writer.append("${escapeCSV(membre.contact ?: "")},")
                    writer.append("${escapeCSV(membre.email ?: "")},")
                    writer.append("${escapeCSV(membre.district)},")
                    writer.append("${escapeCSV(membre.circuit ?: "")},")
                    writer.append("${escapeCSV(membre.eglise ?: "")},")
                    writer.append("${escapeCSV(membre.getLocalisationFormatee())},")
                    // The three bureau flags skip escapeCSV because "Oui" and "Non" contain no
                    // comma, quote or newline.
                    writer.append("${if (membre.membreDistrictBureau) "Oui" else "Non"},")
                    writer.append("${if (membre.membreCircuitBureau) "Oui" else "Non"},")
                    writer.append("${if (membre.membreEgliseBureau) "Oui" else "Non"},")
                    writer.append("${escapeCSV(membre.position.toString())},")
                    // The Statut column is the constant "Actif" for every member; the newline ends
                    // the record.
                    writer.append("${escapeCSV("Actif")}\n")
                }
            }
            
            "Exportation réussie : ${file.absolutePath}"
            
        } catch (e: Exception) {
            // A null exception message is rendered by the string template as the text "null".
            e.printStackTrace()
            "Erreur lors de l'exportation : ${e.message}"
        }
    }

    /**
     * Same flow and return contract as the pastoral CSV export, but with 13 columns: the three
     * bureau flags are absent and Profession sits between Position and Statut.
     */
    fun exporterMembresLaicsCSV(
        context: Context,
        membres: List<LaicMember>
    ): String {
        return try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val fileName = "annuaire_laic_$timeStamp.csv"
            
            val downloadsDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "NormeRa")
            if (!downloadsDir.exists()) downloadsDir.mkdirs()
            
            val file = File(downloadsDir, fileName)
            FileWriter(file).use { writer ->
                writer.append("Prénom,Nom,Poste,Rôle,Téléphone,Email,District,Circuit,Église Locale,Localisation Complète,Position,Profession,Statut\n")
                
                membres.forEach { membre ->
                    writer.append("${escapeCSV(membre.prenom)},")
                    writer.append("${escapeCSV(membre.nom)},")
                    // The poste label comes from the lay-specific TitreUtils lookup, while the
                    // Rôle column on the next line still goes through toUserRole.
                    writer.append("${escapeCSV(TitreUtils.getLaicPosteDisplayName(membre.poste))},")
                    writer.append("${escapeCSV(membre.poste.toUserRole().displayName)},")
                    writer.append("${escapeCSV(membre.contact ?: "")},")
                    writer.append("${escapeCSV(membre.email ?: "")},")
                    writer.append("${escapeCSV(membre.district)},")
                    writer.append("${escapeCSV(membre.circuit ?: "")},")
                    writer.append("${escapeCSV(membre.eglise ?: "")},")
                    writer.append("${escapeCSV(membre.getLocalisationFormatee())},")
                    writer.append("${escapeCSV(membre.position.toString())},")
                    // A null profession is written as an empty field to keep all 13 columns
                    // aligned.
                    writer.append("${escapeCSV(membre.profession ?: "")},")
                    writer.append("${escapeCSV("Actif")}\n")
                }
            }
            
            "Exportation réussie : ${file.absolutePath}"
            
        } catch (e: Exception) {
            e.printStackTrace()
            "Erreur lors de l'exportation : ${e.message}"
        }
    }

    /**
     * Quotes a field only when it holds a comma, a double quote or a newline, doubling each inner
     * quote. For example Dupont, Jr becomes "Dupont, Jr", and a value with one embedded quote
     * comes back wrapped in quotes with that quote doubled; plain values pass through unchanged.
     */
    private fun escapeCSV(value: String): String {
        return if (value.contains(",") || value.contains("\"") || value.contains("\n")) {
            "\"${value.replace("\"", "\"\"")}\""
        } else {
            value
        }
    }

    /**
     * getUriForFile needs a provider declared under the "<package>.fileprovider" authority whose
     * paths cover Downloads/NormeRa. Otherwise it throws IllegalArgumentException.
     */
    fun partagerFichier(context: Context, filePath: String, titre: String) {
        val file = File(filePath)
        // A missing file gets a short toast and the function returns before any URI or intent is
        // built.
        if (!file.exists()) {
            Toast.makeText(context, "Fichier non trouvé", Toast.LENGTH_SHORT).show()
            return
        }

        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file
        )

        val intent = Intent(Intent.ACTION_SEND).apply {
            // The MIME type is fixed to text/csv whatever the file is, and the file travels as the
            // EXTRA_STREAM attachment with titre as its subject.
            type = "text/csv"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, titre)
            // Without this grant the receiving app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // Nothing here is inside a try, so a FileProvider misconfiguration or a failure to start
        // the chooser propagates to the caller.
        context.startActivity(Intent.createChooser(intent, "Partager via"))
    }

    fun showToast(context: Context, message: String) {
        // Uses the long duration, unlike the short not-found toasts in the sharing and viewing
        // functions.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun ouvrirPDF(context: Context, filePath: String) {
        // Every failure, including a FileProvider misconfiguration or no app able to show PDFs, is
        // caught below and reported as a long toast carrying the exception message.
        try {
            val file = File(filePath)
            if (!file.exists()) {
                Toast.makeText(context, "Fichier non trouvé", Toast.LENGTH_SHORT).show()
                return
            }

            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )

            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // FLAG_ACTIVITY_NEW_TASK is what Android requires to start an activity from a
                // non-Activity context such as an application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // The chooser intent is the one actually launched, so it needs its own NEW_TASK flag
            // in addition to the one on the wrapped intent.
            context.startActivity(Intent.createChooser(intent, "Ouvrir avec").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Toast.makeText(context, "Impossible d'ouvrir le PDF: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Draws one PdfDocument table of all members, adding pages as rows overflow, then writes the
     * document to the file in one pass; the return contract is the same as the CSV exports, with
     * PDF in the message.
     */
    fun exporterMembresPastorauxPDF(
        context: Context,
        membres: List<PastoralMember>
    ): String {
        return try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val fileName = "annuaire_pastoral_$timeStamp.pdf"
            
            val downloadsDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "NormeRa")
            if (!downloadsDir.exists()) downloadsDir.mkdirs()
            
            val file = File(downloadsDir, fileName)
            
            val document = PdfDocument()
            // PdfDocument page sizes are given in PostScript points, 1/72 inch each; all
            // coordinates below use the same unit.
            val pageWidth = 595
            val pageHeight = 842
            
            // Couleurs
            val defaultColor = Color.parseColor("#9C27B0") // Violet
            val primaryOrangeColor = Color.parseColor("#FF9800") // Orange
            val greenColor = Color.parseColor("#4CAF50") // Vert
            val lightGrayColor = Color.parseColor("#F5F5F5")
            
            // Paints
            val titulairePaint = Paint().apply {
                color = defaultColor
                textSize = 20f
                isAntiAlias = true
                isFakeBoldText = true
            }
            
            // White header text is drawn on top of the backgroundPaint band, which uses the same
            // color as the title.
            val headerPaint = Paint().apply {
                color = Color.WHITE
                textSize = 11f
                isAntiAlias = true
                isFakeBoldText = true
            }
            
            val textPaint = Paint().apply {
                color = Color.BLACK
                textSize = 9f
                isAntiAlias = true
            }
            
            val subtextPaint = Paint().apply {
                color = Color.GRAY
                textSize = 9f
                isAntiAlias = true
            }
            
            val backgroundPaint = Paint().apply {
                color = defaultColor
            }
            
            val alternateRowPaint = Paint().apply {
                color = lightGrayColor
            }
            
            val xStart = 30f
            val xEnd = pageWidth - xStart
            // With xStart 30 and xEnd 565, the table is 535 points wide.
            val colWidthTotal = xEnd - xStart
            val colNomLeft = xStart
            // Worked layout: Nom is 133.75 wide, Poste starts at 163.75 and is 117.7 wide, Contact
            // starts at 281.45 and is 96.3 wide, and Localisation starts at 377.75 and takes the
            // remaining 35 percent, 187.25 points, up to rowRight at 565.
            val colNomWidth = colWidthTotal * 0.25f
            val colPosteLeft = colNomLeft + colNomWidth
            val colPosteWidth = colWidthTotal * 0.22f
            val colContactLeft = colPosteLeft + colPosteWidth
            val colContactWidth = colWidthTotal * 0.18f
            val colLocationLeft = colContactLeft + colContactWidth
            val rowRight = xStart + colWidthTotal
            
            // Each row band is 20 points tall (baseline minus 12 to baseline plus 8), so a step of
            // 22 leaves a 2-point gap between rows.
            val rowHeight = 22f
            
            // Titre (avec résumé sur la première page) et en-têtes du tableau
            fun drawPageHeader(c: Canvas, isFirst: Boolean) {
                // The first page carries the export time and the total on a summary line at y 58
                // and puts the column headers at 80; continuation pages skip the summary and move
                // the headers up to 60.
                if (isFirst) {
                    c.drawText("ANNUAIRE GÉNÉRAL — CORPS PASTORAL", 40f, 40f, titulairePaint)
                    // The total counts the whole list, not the rows on this page.
                    c.drawText("Exporté le : ${SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date())}   |   Total : ${membres.size} membres", 40f, 58f, subtextPaint)
                } else {
                    c.drawText("ANNUAIRE GÉNÉRAL — CORPS PASTORAL (suite)", 40f, 40f, titulairePaint)
                }
                val hy = if (isFirst) 80f else 60f
                // The band spans 14 points above the header baseline and 6 below, so the header
                // text sits inside it.
                c.drawRect(RectF(colNomLeft, hy - 14f, rowRight, hy + 6f), backgroundPaint)
                c.drawText("NOM & PRÉNOM", colNomLeft + 4f, hy, headerPaint)
                c.drawText("POSTE", colPosteLeft + 4f, hy, headerPaint)
                c.drawText("CONTACT", colContactLeft + 4f, hy, headerPaint)
                c.drawText("LOCALISATION", colLocationLeft + 4f, hy, headerPaint)
            }
            
            var pageNumber = 1
            // page is a var so that the finally block below always sees the most recently started
            // page.
            var page = document.startPage(PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create())
            // The try opens only after the first page exists, so the finally block always has a
            // page to finish and a document to close.
            try {
            var canvas = page.canvas
            drawPageHeader(canvas, true)
            
            // The first row band starts at 93, just below the header band that ends at 86.
            var yPosition = 105f
            
            // Contenu
            membres.forEachIndexed { index, membre ->
                if (yPosition > 800f) {
                    // The check runs before a row is drawn. Worked: first-page rows sit at 105,
                    // 127 and so on up to 787, which is 32 rows; the next value, 809, exceeds 800
                    // and starts a new page. Only one page may be open at a time, so the current
                    // one is finished before the next is started.
                    document.finishPage(page)
                    pageNumber++
                    page = document.startPage(PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create())
                    canvas = page.canvas
                    // Répéter en-têtes sur nouvelle page
                    drawPageHeader(canvas, false)
                    // Restarting at 85 puts the row band top at 73, below the continuation header
                    // band that ends at 66; continuation pages then hold 33 rows, from 85 to 789.
                    yPosition = 85f
                }
                
                // Ligne alternée
                if (index % 2 == 0) {
                    // index runs over the whole list rather than per page, so the striping keeps
                    // alternating across page breaks; index 32, the first row on page 2, is
                    // shaded.
                    canvas.drawRect(RectF(colNomLeft, yPosition - 12f, rowRight, yPosition + 8f), alternateRowPaint)
                }
                
                // Couleur de bordure
                val borderColor = when {
                    // Border color follows how much location is filled: district, circuit and
                    // church all set gives green, district and circuit gives orange, district
                    // alone gives the default purple, and an empty district gives light gray.
                    // district is checked without a null test, while circuit and eglise may be
                    // null.
                    membre.district.isNotEmpty() && !membre.circuit.isNullOrEmpty() && !membre.eglise.isNullOrEmpty() -> greenColor
                    membre.district.isNotEmpty() && !membre.circuit.isNullOrEmpty() -> primaryOrangeColor
                    membre.district.isNotEmpty() -> defaultColor
                    else -> Color.LTGRAY
                }
                
                // The outline uses the same bounds as the stripe and is drawn after it, so it
                // stays visible on shaded rows.
                canvas.drawRect(RectF(colNomLeft, yPosition - 12f, rowRight, yPosition + 8f), 
                    Paint().apply { color = borderColor; strokeWidth = 1.5f; style = Paint.Style.STROKE })
                
                // Contenu
                canvas.drawText(truncateText(membre.prenom + " " + membre.nom, 28), colNomLeft + 4f, yPosition, textPaint)
                // The Poste column shows the role name from toUserRole here, whereas the lay PDF
                // uses the TitreUtils poste name. Truncation counts characters, not rendered
                // width.
                canvas.drawText(truncateText(membre.poste.toUserRole().displayName, 22), colPosteLeft + 4f, yPosition, textPaint)
                // A null contact is shown as a dash so the cell is never blank.
                canvas.drawText(truncateText(membre.contact ?: "—", 18), colContactLeft + 4f, yPosition, textPaint)
                canvas.drawText(truncateText(membre.getLocalisationFormatee(), 30), colLocationLeft + 4f, yPosition, textPaint)
                
                yPosition += rowHeight
            }
            
            // The last page must be finished before writeTo. With an empty member list, the file
            // holds one page with only the title, summary and column headers.
            document.finishPage(page)
            
            // use closes the stream; if writeTo throws, the finally block still closes the
            // document and the outer catch returns the error message.
            FileOutputStream(file).use { outputStream ->
                document.writeTo(outputStream)
            }
            } finally {
            // Closing frees the document's native resources; it runs whether or not the file has
            // been written. A page left open is finished first so that close is allowed.
            runCatching { document.finishPage(page) }
            document.close()
            }
            
            "Exportation PDF réussie : ${file.absolutePath}"
            
        } catch (e: Exception) {
            // A null exception message appears as "null" in the returned text.
            e.printStackTrace()
            "Erreur lors de l'exportation PDF : ${e.message}"
        }
    }

    /**
     * Same layout, pagination and cleanup as the pastoral PDF; it differs in the green title and
     * header, a border palette with green for fully located rows and purple for district only, and
     * Poste labels taken from the lay-specific TitreUtils lookup.
     */
    fun exporterMembresLaicsPDF(
        context: Context,
        membres: List<LaicMember>
    ): String {
        return try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val fileName = "annuaire_laic_$timeStamp.pdf"
            
            val downloadsDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "NormeRa")
            if (!downloadsDir.exists()) downloadsDir.mkdirs()
            
            val file = File(downloadsDir, fileName)
            
            val document = PdfDocument()
            val pageWidth = 595
            val pageHeight = 842
            
            // Couleurs
            val defaultColor = Color.parseColor("#4CAF50") // Vert
            val accentPurpleColor = Color.parseColor("#9C27B0") // Violet
            val accentOrangeColor = Color.parseColor("#FF9800") // Orange
            val lightGrayColor = Color.parseColor("#F5F5F5")
            
            // Paints
            val titulairePaint = Paint().apply {
                color = defaultColor
                textSize = 20f
                isAntiAlias = true
                isFakeBoldText = true
            }
            
            val headerPaint = Paint().apply {
                color = Color.WHITE
                textSize = 11f
                isAntiAlias = true
                isFakeBoldText = true
            }
            
            val textPaint = Paint().apply {
                color = Color.BLACK
                textSize = 9f
                isAntiAlias = true
            }
            
            val subtextPaint = Paint().apply {
                color = Color.GRAY
                textSize = 9f
                isAntiAlias = true
            }
            
            val backgroundPaint = Paint().apply {
                color = defaultColor
            }
            
            val alternateRowPaint = Paint().apply {
                color = lightGrayColor
            }
            
            val xStart = 30f
            val xEnd = pageWidth - xStart
            val colWidthTotal = xEnd - xStart
            val colNomLeft = xStart
            val colNomWidth = colWidthTotal * 0.25f
            val colPosteLeft = colNomLeft + colNomWidth
            val colPosteWidth = colWidthTotal * 0.22f
            val colContactLeft = colPosteLeft + colPosteWidth
            val colContactWidth = colWidthTotal * 0.18f
            val colLocationLeft = colContactLeft + colContactWidth
            val rowRight = xStart + colWidthTotal
            
            val rowHeight = 22f
            
            // Titre (avec résumé sur la première page) et en-têtes du tableau
            fun drawPageHeader(c: Canvas, isFirst: Boolean) {
                if (isFirst) {
                    c.drawText("ANNUAIRE GÉNÉRAL — CORPS LAÏC", 40f, 40f, titulairePaint)
                    c.drawText("Exporté le : ${SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date())}   |   Total : ${membres.size} membres", 40f, 58f, subtextPaint)
                } else {
                    c.drawText("ANNUAIRE GÉNÉRAL — CORPS LAÏC (suite)", 40f, 40f, titulairePaint)
                }
                val hy = if (isFirst) 80f else 60f
                c.drawRect(RectF(colNomLeft, hy - 14f, rowRight, hy + 6f), backgroundPaint)
                c.drawText("NOM & PRÉNOM", colNomLeft + 4f, hy, headerPaint)
                c.drawText("POSTE", colPosteLeft + 4f, hy, headerPaint)
                c.drawText("CONTACT", colContactLeft + 4f, hy, headerPaint)
                c.drawText("LOCALISATION", colLocationLeft + 4f, hy, headerPaint)
            }
            
            var pageNumber = 1
            var page = document.startPage(PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create())
            try {
            var canvas = page.canvas
            drawPageHeader(canvas, true)
            
            var yPosition = 105f
            
            // Contenu
            membres.forEachIndexed { index, membre ->
                if (yPosition > 800f) {
                    document.finishPage(page)
                    pageNumber++
                    page = document.startPage(PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create())
                    canvas = page.canvas
                    drawPageHeader(canvas, false)
                    yPosition = 85f
                }
                
                if (index % 2 == 0) {
                    canvas.drawRect(RectF(colNomLeft, yPosition - 12f, rowRight, yPosition + 8f), alternateRowPaint)
                }
                
                val borderColor = when {
                    // All three levels set gives the default green; district and circuit give
                    // orange; district alone gives purple; an empty district gives light gray.
                    membre.district.isNotEmpty() && !membre.circuit.isNullOrEmpty() && !membre.eglise.isNullOrEmpty() -> defaultColor
                    membre.district.isNotEmpty() && !membre.circuit.isNullOrEmpty() -> accentOrangeColor
                    membre.district.isNotEmpty() -> accentPurpleColor
                    else -> Color.LTGRAY
                }
                
                canvas.drawRect(RectF(colNomLeft, yPosition - 12f, rowRight, yPosition + 8f), 
                    Paint().apply { color = borderColor; strokeWidth = 1.5f; style = Paint.Style.STROKE })
                
                canvas.drawText(truncateText(membre.prenom + " " + membre.nom, 28), colNomLeft + 4f, yPosition, textPaint)
                // Unlike the pastoral PDF, this column shows the TitreUtils poste label rather
                // than the toUserRole name.
                canvas.drawText(truncateText(TitreUtils.getLaicPosteDisplayName(membre.poste), 22), colPosteLeft + 4f, yPosition, textPaint)
                canvas.drawText(truncateText(membre.contact ?: "—", 18), colContactLeft + 4f, yPosition, textPaint)
                canvas.drawText(truncateText(membre.getLocalisationFormatee(), 30), colLocationLeft + 4f, yPosition, textPaint)
                
                yPosition += rowHeight
            }
            
            document.finishPage(page)
            
            FileOutputStream(file).use { outputStream ->
                document.writeTo(outputStream)
            }
            } finally {
            // On the normal path the page has already been finished, and runCatching absorbs the
            // resulting failure before close releases the document.
            runCatching { document.finishPage(page) }
            document.close()
            }
            
            "Exportation PDF réussie : ${file.absolutePath}"
            
        } catch (e: Exception) {
            e.printStackTrace()
            "Erreur lors de l'exportation PDF : ${e.message}"
        }
    }

    /**
     * Longer text keeps its first maxLength minus 1 characters plus an ellipsis, so the result is
     * exactly maxLength characters. For example, a 35-character name with limit 28 becomes 27
     * characters plus "…". maxLength must be at least 1, because take rejects a negative count;
     * the callers here pass 18 to 30.
     */
    private fun truncateText(text: String, maxLength: Int): String {
        return if (text.length > maxLength) {
            text.take(maxLength - 1) + "…"
        } else {
            text
        }
    }
}
