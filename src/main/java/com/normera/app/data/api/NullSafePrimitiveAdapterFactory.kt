/*
 * Gson factory that turns a JSON null into a default value for String, the numeric primitives and
 * Boolean, boxed or not, so these fields are never set to null on read. For every other type
 * create returns null, which leaves it to later factories. Non-null values and all writes go
 * through Gson's next adapter.
 */
package com.normera.app.data.api

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

object NullSafePrimitiveAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType

        // The default depends on the raw type: {"count": null} read into an Int gives 0, into a
        // Long gives 0L, and into a Boolean gives false.
        val defaultValue: Any = when {
            rawType == String::class.java -> ""
            rawType == Int::class.javaPrimitiveType || rawType == Int::class.javaObjectType -> 0
            rawType == Long::class.javaPrimitiveType || rawType == Long::class.javaObjectType -> 0L
            rawType == Float::class.javaPrimitiveType || rawType == Float::class.javaObjectType -> 0f
            rawType == Double::class.javaPrimitiveType || rawType == Double::class.javaObjectType -> 0.0
            rawType == Short::class.javaPrimitiveType || rawType == Short::class.javaObjectType -> 0.toShort()
            rawType == Byte::class.javaPrimitiveType || rawType == Byte::class.javaObjectType -> 0.toByte()
            rawType == Boolean::class.javaPrimitiveType || rawType == Boolean::class.javaObjectType -> false
            else -> return null // pas un type primitif supporté
        }

        // The delegate is the adapter Gson would choose without this factory, so parsing of
        // non-null values, including type errors, works as before.
        val delegateAdapter = gson.getDelegateAdapter(this, type) as TypeAdapter<Any>

        // Remplace un null JSON par la valeur par défaut du type
        return object : TypeAdapter<Any?>() {

            override fun write(out: JsonWriter, value: Any?) {
                delegateAdapter.write(out, value)
            }

            override fun read(reader: JsonReader): Any? {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return defaultValue
                }
                return delegateAdapter.read(reader)
            }
        } as TypeAdapter<T>
    }
}
