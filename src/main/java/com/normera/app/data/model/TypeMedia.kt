/*
 * Four media kinds as plain constants; no file-type mapping lives here.
 */
package com.normera.app.data.model

enum class TypeMedia {
    IMAGE, VIDEO, DOCUMENT, AUDIO
}
