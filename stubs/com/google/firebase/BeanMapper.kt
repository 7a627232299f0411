// Helper of the Firestore and Realtime Database stand-ins in stubs/ (Firebase is not served
// here): turns the app's objects into the plain values those stores keep (Map, List, String,
// Long, Double, Boolean, null) and back, through Gson. A field is stored under the name given by
// @PropertyName on it or on its getter, else under its own name; enums are stored by name.
package com.google.firebase

import com.google.firebase.database.PropertyName
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.lang.reflect.Field

internal object BeanMapper {
    private val gson: Gson = GsonBuilder()
        .serializeNulls()
        .serializeSpecialFloatingPointValues()
        .setFieldNamingStrategy(::storedName)
        .setExclusionStrategies(object : ExclusionStrategy {
            // Kotlin delegated properties (by lazy ...) keep their delegate in a "$delegate" field.
            override fun shouldSkipField(f: FieldAttributes) = f.name.endsWith("\$delegate")
            override fun shouldSkipClass(clazz: Class<*>) = false
        })
        .create()

    private fun storedName(field: Field): String {
        field.getAnnotation(PropertyName::class.java)?.let { return it.value }
        val capitalized = field.name.replaceFirstChar { it.uppercaseChar() }
        // Kotlin puts @get:PropertyName on the getter: getX(), or isX() for a property named isX.
        for (getter in listOf("get$capitalized", field.name)) {
            val method = field.declaringClass.declaredMethods.firstOrNull { it.name == getter && it.parameterCount == 0 }
            method?.getAnnotation(PropertyName::class.java)?.let { return it.value }
        }
        return field.name
    }

    /** Plain copy of [value]: maps keep their order, whole numbers become Long, others Double. */
    fun toPlain(value: Any?): Any? = when (value) {
        null, is String, is Boolean -> value
        is Number -> number(value)
        is Char -> value.toString()
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.associate { (k, v) -> k.toString() to toPlain(v) }
        is Iterable<*> -> value.map(::toPlain)
        is Array<*> -> value.map(::toPlain)
        else -> fromJson(gson.toJsonTree(value))
    }

    /** [value] (plain, as given by [toPlain]) as an instance of [clazz]. */
    fun <T> fromPlain(value: Any?, clazz: Class<T>): T? {
        if (value == null) return null
        if (clazz.isInstance(value)) return clazz.cast(value)
        return gson.fromJson(toJson(value), clazz)
    }

    private fun number(n: Number): Any = when (n) {
        is Long, is Int, is Short, is Byte -> n.toLong()
        is Double, is Float -> n.toDouble()
        else -> n.toString().let { it.toLongOrNull() ?: it.toDouble() }
    }

    private fun fromJson(e: JsonElement): Any? = when {
        e.isJsonNull -> null
        e.isJsonObject -> e.asJsonObject.entrySet().associate { it.key to fromJson(it.value) }
        e.isJsonArray -> e.asJsonArray.map(::fromJson)
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        e.asJsonPrimitive.isNumber -> number(e.asNumber)
        else -> e.asString
    }

    private fun toJson(v: Any?): JsonElement = when (v) {
        null -> JsonNull.INSTANCE
        is Map<*, *> -> JsonObject().apply { v.forEach { (k, x) -> add(k.toString(), toJson(x)) } }
        is List<*> -> JsonArray().apply { v.forEach { add(toJson(it)) } }
        is Boolean -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        else -> JsonPrimitive(v.toString())
    }
}
