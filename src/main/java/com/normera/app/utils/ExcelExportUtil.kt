/*
 * Turns district member counts, per-circuit member counts and budget figures into an Excel
 * workbook with three sheets: general statistics, circuit breakdown and a fixed list of
 * recommendations. A single method does everything in order. It picks a timestamped name and makes
 * sure the output folder exists. It then fills each sheet row by row with one shared row counter,
 * auto-sizes the used columns, writes the workbook to disk and closes it. Any exception raised
 * along the way is printed and rethrown as a plain Exception with a French message.
 */
package com.normera.app.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.apache.poi.ss.usermodel.FillPatternType
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.IndexedColors
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * Builds a three-sheet .xlsx summary and writes it to Downloads/NormeRa, returning the file's
 * absolute path.
 */
class ExcelExportUtil(private val context: Context) {

    /**
     * Callers must handle Exception, because every failure inside the try is rethrown as a new
     * Exception built from the original message text. Inputs are written exactly as given; nothing
     * checks that the men and women counts add up to the total.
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
        // The pattern has second resolution, so two exports in the same second produce the same
        // name and the later one overwrites the earlier file.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "Synthese_District_$timeStamp.xlsx"
        // The folder sits inside the device's public Downloads directory; mkdirs below also
        // creates any missing parent directories.
        val downloadsDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "NormeRa")

        if (!downloadsDir.exists()) downloadsDir.mkdirs()
        val filePath = File(downloadsDir, fileName)

        try {
            // The whole workbook is built in memory and reaches disk only at the write step near
            // the end.
            val workbook = XSSFWorkbook()

            // Feuille 1: Vue d'ensemble
            val statsSheet = workbook.createSheet("Statistiques Générales")

            // Styles
            val headerStyle = workbook.createCellStyle().apply {
                // This style is applied only to the circuit sheet's column titles. The
                // SOLID_FOREGROUND pattern is what makes the light-blue fill colour actually show.
                fillForegroundColor = IndexedColors.LIGHT_BLUE.index
                fillPattern = FillPatternType.SOLID_FOREGROUND
                alignment = HorizontalAlignment.CENTER
                val font = workbook.createFont().apply {
                    bold = true
                    color = IndexedColors.WHITE.index
                }
                setFont(font)
            }

            // This style is used only for the large title cell in the first row of the statistics
            // sheet.
            val titleStyle = workbook.createCellStyle().apply {
                alignment = HorizontalAlignment.CENTER
                val font = workbook.createFont().apply {
                    bold = true
                    fontHeightInPoints = 16
                }
                setFont(font)
            }

            // The counter holds the next free row. Each createRow(rowNum++) uses up a row, and a
            // bare rowNum++ leaves a row empty. The resulting layout is: 0 title, 1 date, 2 empty,
            // 3 header, 4–7 member counts, 8 empty, 9 budget header, 10–13 budget lines.
            var rowNum = 0

            // Titre
            val titleRow = statsSheet.createRow(rowNum++)
            val titleCell = titleRow.createCell(0)
            titleCell.setCellValue("SYNTHÈSE COMPLÈTE DU DISTRICT")
            titleCell.cellStyle = titleStyle

            // Date de génération
            val dateRow = statsSheet.createRow(rowNum++)
            val dateCell = dateRow.createCell(0)
            dateCell.setCellValue("Généré le ${SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date())}")

            rowNum++ // Ligne vide

            // Statistiques principales
            val statsHeaderRow = statsSheet.createRow(rowNum++)
            statsHeaderRow.createCell(0).setCellValue("STATISTIQUES PRINCIPALES")

            // Counts are turned into text first, so Excel stores these cells as strings rather
            // than numbers.
            val mainStats = arrayOf(
                arrayOf("Total Membres", totalMembres.toString()),
                arrayOf("Membres Actifs", membresActifs.toString()),
                arrayOf("Hommes", membresHommes.toString()),
                arrayOf("Femmes", membresFemmes.toString())
            )

            mainStats.forEachIndexed { index, item ->
                val dataRow = statsSheet.createRow(rowNum++)
                dataRow.createCell(0).setCellValue(item[0])
                dataRow.createCell(1).setCellValue(item[1])
            }

            rowNum++ // Ligne vide

            // Budget
            val budgetHeaderRow = statsSheet.createRow(rowNum++)
            budgetHeaderRow.createCell(0).setCellValue("BUDGET DISTRICT")

            // "%.0f" rounds to a whole number, for example 1250000.6 becomes "1250001 FCFA".
            // Progression gets no scaling, so it must already be on a 0–100 scale; 45.25 prints as
            // "45.3%".
            val budgetStats = arrayOf(
                arrayOf("Budget Total", "${String.format("%.0f", budgetTotal)} FCFA"),
                arrayOf("Budget Utilisé", "${String.format("%.0f", budgetUtilise)} FCFA"),
                arrayOf("Budget Restant", "${String.format("%.0f", budgetRestant)} FCFA"),
                arrayOf("Progression", "${String.format("%.1f", pourcentageGlobal)}%")
            )

            budgetStats.forEachIndexed { index, item ->
                val dataRow = statsSheet.createRow(rowNum++)
                dataRow.createCell(0).setCellValue(item[0])
                dataRow.createCell(1).setCellValue(item[1])
            }

            // Auto-dimension des colonnes
            for (i in 0..1) {
                // Auto-sizing measures the cells already written, which is why it runs after all
                // rows are filled. Only columns 0 and 1 hold data.
                statsSheet.autoSizeColumn(i)
            }

            // Feuille 2: Répartition par circuit
            val circuitSheet = workbook.createSheet("Répartition Circuits")
            // The counter is reset so each new sheet starts at row 0.
            rowNum = 0

            val circuitHeader = arrayOf("Circuit", "Nombre de Membres")
            val circuitHeaderRow = circuitSheet.createRow(rowNum++)
            circuitHeader.forEachIndexed { index, header ->
                val cell = circuitHeaderRow.createCell(index)
                cell.setCellValue(header)
                cell.cellStyle = headerStyle
            }

            // Rows follow the map's iteration order. Unlike the first sheet, counts are stored as
            // numeric cells, and an empty map leaves the header row alone.
            circuitStats.entries.forEachIndexed { index, entry ->
                val dataRow = circuitSheet.createRow(rowNum++)
                dataRow.createCell(0).setCellValue(entry.key)
                dataRow.createCell(1).setCellValue(entry.value.toDouble())
            }

            // Auto-dimension des colonnes
            for (i in circuitHeader.indices) {
                circuitSheet.autoSizeColumn(i)
            }

            // Feuille 3: Recommandations
            val recommendationsSheet = workbook.createSheet("Recommandations")
            rowNum = 0

            val recoHeaderRow = recommendationsSheet.createRow(rowNum++)
            recoHeaderRow.createCell(0).setCellValue("RECOMMANDATIONS STRATÉGIQUES")

            // Skipping this row puts the recommendations at rows 2–5.
            rowNum++ // Ligne vide

            val recommendations = arrayOf(
                "Croissance Équilibrée: Maintenir un équilibre hommes/femmes dans le recrutement",
                "Développement des Circuits: Renforcer les circuits avec moins de membres",
                "Formation Continue: Organiser des formations pour les responsables",
                "Suivi des Inactifs: Mettre en place un système de suivi des membres inactifs"
            )

            recommendations.forEachIndexed { index, reco ->
                val dataRow = recommendationsSheet.createRow(rowNum++)
                dataRow.createCell(0).setCellValue(reco)
            }

            recommendationsSheet.autoSizeColumn(0)

            // Écrire le fichier
            try {
                // FileOutputStream replaces the contents of any existing file with the same name.
                val fileOut = FileOutputStream(filePath)
                // use closes the stream, and finally closes the workbook even when writing fails,
                // before the outer catch wraps the error.
                fileOut.use { workbook.write(fileOut) }
            } finally {
                workbook.close()
            }

            return filePath.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception("Erreur lors de la génération du fichier Excel: ${e.message}")
        }
    }
}
