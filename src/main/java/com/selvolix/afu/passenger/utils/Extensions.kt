/*
 * Extension helpers that reformat a timestamp string into a short date and parse JSON into a
 * reified generic type with Gson.
 */
package com.selvolix.afu.passenger.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

@Throws(ParseException::class)
fun String.formatDate(): String {
    // 'Z' is matched as a literal letter, so parsing uses the default time zone rather than UTC.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss'Z'", Locale.ENGLISH)
    // Single M leaves the month unpadded while dd pads the day, so month 3 and day 5 print as
    // 3-05.
    val sdf = SimpleDateFormat("yyyy-M-dd", Locale.US)
    return sdf.format(inputFormat.parse(this)).toString()
}

/**
 * The anonymous TypeToken subclass keeps the full generic type, so types such as List<Foo> survive
 * erasure.
 */
private inline fun <reified T> Gson.fromJson(json: String?): T =
    fromJson(json, object : TypeToken<T>() {}.type)
