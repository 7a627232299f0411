/*
 * Ministry types, each with an accented French display label; AUTRE is the fallback.
 */
package com.normera.app.data.model

enum class TypeMinistere(val displayName: String) {
    PASTEUR("Pasteur"),
    EVANGELISTE("Évangéliste"),
    PROPHETE("Prophète"),
    DOCTEUR("Docteur"),
    MISSIONNAIRE("Missionnaire"),
    AUTRE("Autre")
}
