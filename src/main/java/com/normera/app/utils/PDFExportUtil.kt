/*
 * Builds PDF reports with iText: a table of new Christians with status labels and a total, and a
 * district summary of member counts, per-circuit counts, budget figures and fixed recommendations.
 * Both exports follow the same path: a timestamped file in Downloads/NormeRa, a PdfWriter,
 * PdfDocument and Document chain filled from top to bottom, then close, which must happen before
 * the file is used. The list export then opens the file through a FileProvider URI and a chooser
 * and returns a status message, while the synthesis export returns the absolute path. A separate
 * helper opens an existing PDF from the cache subfolder pdf_exports and reports problems with
 * toasts rather than exceptions.
 */
package com.normera.app.utils

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.widget.Toast
import androidx.core.content.FileProvider
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.StatutNouveauChretien
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.element.Table
import com.itextpdf.layout.properties.TextAlignment
import com.itextpdf.layout.properties.UnitValue
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes report PDFs into Downloads/NormeRa and uses the given context for FileProvider URIs and
 * for starting viewer activities.
 */
class PDFExportUtil(private val context: Context) {
    
    
    fun exportListeNouveauxChretiens(nouveauxChretiens: List<NouveauChretien>): String {
        // The timestamp goes down to the second, so two exports in the same second get the same
        // file name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "Liste_Nouveaux_Chretiens_$timeStamp.pdf"
        
        // Créer le fichier directement dans Téléchargements/NormeRa
        val exportDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "NormeRa")
        if (!exportDir.exists()) {
            // The result of mkdirs is ignored; if the folder cannot be created, the PdfWriter
            // constructor below fails inside the try and the failure surfaces as the wrapped
            // exception.
            exportDir.mkdirs()
        }
        
        val file = File(exportDir, fileName)
        // This stays non-null only while the file is open and unfinished, and the catch block uses
        // that to decide whether to clean up.
        var writer: PdfWriter? = null
        
        try {
            writer = PdfWriter(file)
            val pdf = PdfDocument(writer)
            val document = Document(pdf)
            
            // Titre
            val title = Paragraph("LISTE DES Nouvelles Âmes")
                .setTextAlignment(TextAlignment.CENTER)
                .setFontSize(18f)
                .setBold()
            document.add(title)
            
            // Date
            val date = Paragraph("Généré le ${SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date())}")
                .setTextAlignment(TextAlignment.CENTER)
                .setFontSize(10f)
            document.add(date)
            
            document.add(Paragraph("\n"))
            
            // Créer le tableau
            val table = Table(floatArrayOf(3f, 3f, 2f, 2f, 2f))
                .setWidth(UnitValue.createPercentValue(100f))
            
            // En-têtes
            table.addCell(Paragraph("Nom & Prénoms").setBold())
            table.addCell(Paragraph("Église / Circuit").setBold())
            table.addCell(Paragraph("Téléphone").setBold())
            table.addCell(Paragraph("Date d'Insc.").setBold())
            table.addCell(Paragraph("Statut").setBold())
            
            // Données
            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            
            // Cells fill the table row by row, so each entry must add exactly five cells to stay
            // aligned with the five headers; an empty list yields a header-only table and a total
            // of 0.
            nouveauxChretiens.forEach { nc ->
                table.addCell("${nc.nom} ${nc.prenoms}")
                // Church and circuit share one cell on two lines.
                table.addCell("${nc.eglise}\n${nc.circuit}")
                // A null telephone shows as a dash.
                table.addCell(nc.telephone ?: "-")
                // dateInscription is read as epoch milliseconds by Date(Long).
                table.addCell(dateFormat.format(Date(nc.dateInscription)))
                // Because this when is used as an expression over the enum, it must cover every
                // constant, so adding a status without a label here stops compilation.
                table.addCell(when(nc.statut) {
                    StatutNouveauChretien.NOUVEAU -> "Nouveau"
                    StatutNouveauChretien.EN_DISCIPLESHIP -> "En formation"
                    StatutNouveauChretien.BAPTISE -> "Baptisé"
                    StatutNouveauChretien.MEMBRE_ACTIF -> "Membre actif"
                    StatutNouveauChretien.TRANSFERE -> "Transféré"
                    StatutNouveauChretien.INACTIF -> "Inactif"
                })
            }
            
            document.add(table)
            
            // Statistiques finales
            document.add(Paragraph("\n"))
            
            val totalNouveaux = Paragraph("Total: ${nouveauxChretiens.size} Nouvelles Âmes")
                .setTextAlignment(TextAlignment.RIGHT)
                .setItalic()
            document.add(totalNouveaux)
            
            // Closing the document also closes the PdfDocument and writer and finishes the file,
            // so it must happen before the file is exposed through FileProvider.
            document.close()
            // Clearing writer marks the file as complete, so a later failure in FileProvider or
            // startActivity does not delete a valid PDF.
            writer = null
            
            // Ouvrir automatiquement le fichier
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )
            
            val openIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            
            // The chooser is started from the context given to the constructor.
            context.startActivity(Intent.createChooser(openIntent, "Ouvrir avec"))
            
            return "PDF généré avec succès dans Téléchargements/NormeRa"
            
        } catch (e: Exception) {
            // Only an unfinished file is closed quietly and deleted; the rethrown exception
            // carries just the original message text.
            writer?.let { runCatching { it.close() }; file.delete() }
            e.printStackTrace()
            throw Exception("Erreur lors de la génération du PDF: ${e.message}")
        }
    }
    
    
    private fun copyToDownloads(sourceFile: File) {
        try {
            val downloadsDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "NormeRa")
            if (!downloadsDir.exists()) {
                downloadsDir.mkdirs()
            }
            val destFile = File(downloadsDir, sourceFile.name)
            // A file with the same name in Downloads/NormeRa is overwritten, and any failure is
            // swallowed.
            sourceFile.copyTo(destFile, overwrite = true)
        } catch (e: Exception) {
            // Ignorer l'erreur si on ne peut pas copier
        }
    }
    
    /**
     * Utilitaire pour ouvrir un PDF existant du dossier cache pdf_exports
     */
    fun openAndSharePDF(context: Context, fileName: String) {
        try {
            // This uses the context parameter, which shadows the constructor property, and looks
            // only in the cache subfolder pdf_exports.
            val file = File(context.cacheDir, "pdf_exports/$fileName")
            
            if (file.exists()) {
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    file
                )
                
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "application/pdf")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // NEW_TASK lets the viewer start even when the given context is not an
                    // activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                
                context.startActivity(intent)
            } else {
                // A missing file or any error is shown as a toast instead of being thrown to the
                // caller.
                Toast.makeText(context, "Fichier non trouvé", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(context, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }
    
    /**
     * Export Synthèse District en PDF
     */
    @Throws(Exception::class)
    fun exportSyntheseDistrict(
        totalMembres: Int,
        membresActifs: Int,
        membresHommes: Int,
        membresFemmes: Int,
        circuitStats: Map<String, Int>,
        budgetTotal: Double,
        budgetUtilise: Double,
        budgetRestant: Double,
        pourcentageGlobal: Float
    ): String {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "Synthese_District_$timeStamp.pdf"
        
        // Créer le fichier directement dans Téléchargements/NormeRa
        val downloadsDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "NormeRa")
        if (!downloadsDir.exists()) {
            downloadsDir.mkdirs()
        }
        val file = File(downloadsDir, fileName)
        var writer: PdfWriter? = null
        
        try {
            writer = PdfWriter(file)
            val pdf = PdfDocument(writer)
            val document = Document(pdf)
            
            // Titre
            val title = Paragraph("SYNTHÈSE COMPLÈTE DU DISTRICT")
                .setTextAlignment(TextAlignment.CENTER)
                .setFontSize(18f)
                .setBold()
            document.add(title)
            
            // Date
            val date = Paragraph("Généré le ${SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date())}")
                .setTextAlignment(TextAlignment.CENTER)
                .setFontSize(10f)
            document.add(date)
            
            document.add(Paragraph("\n"))
            
            // Statistiques Principales
            document.add(Paragraph("STATISTIQUES PRINCIPALES").setFontSize(14f).setBold())
            val statsTable = Table(floatArrayOf(3f, 2f))
                .setWidth(UnitValue.createPercentValue(100f))
            
            // addCell returns the table, so each chained call adds one label and value pair, which
            // forms one row of the two-column table.
            statsTable.addCell("Total Membres").addCell(totalMembres.toString())
            statsTable.addCell("Membres Actifs").addCell(membresActifs.toString())
            statsTable.addCell("Hommes").addCell(membresHommes.toString())
            statsTable.addCell("Femmes").addCell(membresFemmes.toString())
            
            document.add(statsTable)
            document.add(Paragraph("\n"))
            
            // Circuits
            document.add(Paragraph("RÉPARTITION PAR CIRCUIT").setFontSize(14f).setBold())
            val circuitTable = Table(floatArrayOf(4f, 2f))
                .setWidth(UnitValue.createPercentValue(100f))
            
            // Rows follow the map's iteration order; an empty map adds a table with no cells.
            circuitStats.forEach { (circuit, count) ->
                circuitTable.addCell(circuit).addCell(count.toString())
            }
            
            document.add(circuitTable)
            document.add(Paragraph("\n"))
            
            // Budget District
            document.add(Paragraph("BUDGET DISTRICT").setFontSize(14f).setBold())
            val budgetTable = Table(floatArrayOf(3f, 2f))
                .setWidth(UnitValue.createPercentValue(100f))
            
            // The figures are printed as given, not derived from each other; %.0f rounds to whole
            // units in the default locale, so 12500.6 prints as 12501.
            budgetTable.addCell("Budget Total").addCell("${String.format("%.0f", budgetTotal)} FCFA")
            budgetTable.addCell("Budget Utilisé").addCell("${String.format("%.0f", budgetUtilise)} FCFA")
            budgetTable.addCell("Budget Restant").addCell("${String.format("%.0f", budgetRestant)} FCFA")
            // One decimal place is kept, so 42.56 prints as 42.6%.
            budgetTable.addCell("Progression").addCell("${String.format("%.1f", pourcentageGlobal)}%")
            
            document.add(budgetTable)
            document.add(Paragraph("\n"))
            
            // Conseils stratégiques
            document.add(Paragraph("RECOMMANDATIONS STRATÉGIQUES").setFontSize(14f).setBold())
            // These recommendations are fixed text and do not depend on the figures above.
            document.add(Paragraph("• Croissance Équilibrée: Maintenir un équilibre hommes/femmes dans le recrutement"))
            document.add(Paragraph("• Développement des Circuits: Renforcer les circuits avec moins de membres"))
            document.add(Paragraph("• Formation Continue: Organiser des formations pour les responsables"))
            document.add(Paragraph("• Suivi des Inactifs: Mettre en place un système de suivi des membres inactifs"))
            
            document.close()
            // Unlike the list export, this one neither opens the file nor returns a message; the
            // caller receives the absolute path.
            return file.absolutePath
            
        } catch (e: Exception) {
            // The writer is closed quietly before rethrowing, and the partly written file is left
            // in place.
            runCatching { writer?.close() }
            e.printStackTrace()
            throw Exception("Erreur lors de la génération du PDF: ${e.message}")
        }
    }
}
