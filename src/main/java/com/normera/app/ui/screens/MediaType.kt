/*
 * Names four media kinds, with UNKNOWN there for values that match none of the other three.
 */
package com.normera.app.ui.screens

enum class MediaType {
    IMAGE, VIDEO, AUDIO, UNKNOWN
}
