package com.normera.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Helper pour gérer les uploads d'images d'annonces.
 * 
 * Fonctionnalités :
 * - Récupère une image depuis l'URI
 * - Sauvegarde dans le dossier externe privé de l'application : files/<folderName>/
 * - Compresse automatiquement l'image avant sauvegarde
 */
object ImageUploadHelper {

    /**
     * Sauvegarde une image depuis une URI dans un dossier privé de l'application
     *
     * @param context Contexte Android
     * @param imageUri L'URI de l'image choisie
     * @param folderName Nom du dossier de stockage (ex : "annonces")
     * @return Le chemin absolu du fichier sauvegardé, ou null si échec
     */
    fun uploadImage(context: Context, imageUri: Uri, folderName: String): String? {
        return try {
            val originalBitmap = context.contentResolver.openInputStream(imageUri)
                ?.use { BitmapFactory.decodeStream(it) } ?: return null
            val appDir = File(context.getExternalFilesDir(null), folderName)

            if (!appDir.exists()) appDir.mkdirs()

            val fileName = "annonce_image_${System.currentTimeMillis()}.jpg"
            val imageFile = File(appDir, fileName)

            val scaledBitmap = scaleBitmap(originalBitmap!!, 1024, 1024)

            FileOutputStream(imageFile).apply {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, this)
                flush()
                close()
            }
            imageFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Redimensionne une image tout en conservant les proportions
     */
    private fun scaleBitmap(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        var width = bitmap.width
        var height = bitmap.height
        if (width <= maxWidth && height <= maxHeight) return bitmap
        val ratio = minOf(maxWidth.toFloat() / width, maxHeight.toFloat() / height)
        width = (width * ratio).toInt()
        height = (height * ratio).toInt()
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
