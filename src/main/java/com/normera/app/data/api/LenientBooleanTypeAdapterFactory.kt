/*
 * Gson factory that lets Boolean fields accept numbers and strings as well as JSON booleans.
 * create returns an adapter only for primitive and boxed Boolean and returns null for every other
 * type, so Gson moves on to its other factories; the adapter peeks at the next token to choose how
 * to read, and it writes through Gson's next adapter unchanged.
 */
package com.normera.app.data.api

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

object LenientBooleanTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (rawType != Boolean::class.javaPrimitiveType && rawType != Boolean::class.javaObjectType) {
            return null
        }
        
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would use
        // without it, and the call cannot recurse back into create.
        val delegateAdapter = gson.getDelegateAdapter(this, type) as TypeAdapter<Any>

        // Accepte aussi les nombres (non nul = true) et les chaînes "true"/"1" comme booléens
        return object : TypeAdapter<Any?>() {

            override fun write(out: JsonWriter, value: Any?) {
                delegateAdapter.write(out, value)
            }

            override fun read(reader: JsonReader): Any? {
                return when (reader.peek()) {
                    JsonToken.BOOLEAN -> delegateAdapter.read(reader)
                    JsonToken.NUMBER -> {
                        // Any nonzero number is true: 1 and 0.5 give true, while 0 and 0.0 give
                        // false.
                        val value = reader.nextDouble() != 0.0
                        value
                    }
                    JsonToken.STRING -> {
                        val value = reader.nextString()
                        // Every other string, such as "yes" or "0", reads as false.
                        value.equals("true", ignoreCase = true) || value == "1"
                    }
                    JsonToken.NULL -> {
                        reader.nextNull()
                        null
                    }
                    else -> delegateAdapter.read(reader)
                }
            }
        } as TypeAdapter<T>
    }
}
