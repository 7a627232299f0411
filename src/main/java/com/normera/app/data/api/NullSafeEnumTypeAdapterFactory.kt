/*
 * Gson factory for every enum type that never returns null on read: a JSON null or an unknown name
 * becomes the enum's first declared constant. Writing emits the constant's name. Reading tries an
 * exact name match first and then a match that ignores case.
 */
package com.normera.app.data.api

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

object NullSafeEnumTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (!rawType.isEnum) return null

        // On suppose que la première constante existe
        val enumConstants = rawType.enumConstants ?: return null
        // Declaration order matters: moving another constant to the top changes the fallback for
        // null and unknown values.
        val defaultValue = enumConstants[0]

        val enumClass = rawType as Class<out Enum<*>>

        return object : TypeAdapter<Any?>() {

            override fun write(out: JsonWriter, value: Any?) {
                if (value == null) {
                    out.nullValue()
                } else {
                    out.value((value as Enum<*>).name)
                }
            }

            override fun read(reader: JsonReader): Any? {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return defaultValue
                }

                val name = reader.nextString()
                val constants = enumClass.enumConstants ?: return defaultValue

                // For a constant named ABC, "ABC" matches on the first pass, "abc" on the second,
                // and "xyz" falls back to the default.
                return constants.firstOrNull { it.name == name }
                    ?: constants.firstOrNull { it.name.equals(name, ignoreCase = true) }
                    ?: defaultValue // Valeur inconnue → on retourne la valeur par défaut
            }
        } as TypeAdapter<T>
    }
}
