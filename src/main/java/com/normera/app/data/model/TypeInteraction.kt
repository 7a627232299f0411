/*
 * Eight interaction kinds as plain constants, with no attached data.
 */
package com.normera.app.data.model

enum class TypeInteraction {
    VUE, LIKE, DISLIKE, PARTAGE, COMMENTAIRE, CLIC_MEDIA, TELECHARGEMENT, SIGNALEMENT
}
