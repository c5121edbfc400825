/*
 * Builds the shared Moshi instance used for JSON, registering custom adapters for dates, calendar
 * types, Uri and UUID ahead of the reflective Kotlin adapter factory.
 */
package sony.wena.util.json

import android.net.Uri

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.Date
import java.util.UUID

import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.calendar.HourAndMinute
import sony.wena.models.entity.calendar.UnixDate
import sony.wena.util.json.adapter.DateJsonAdapter
import sony.wena.util.json.adapter.UnixDateJsonAdapter
import sony.wena.util.json.adapter.UriJsonAdapter
import sony.wena.util.json.adapter.UuidJsonAdapter

val defaultMoshi = Moshi.Builder().buildDefault()

/**
 * Moshi asks factories in the order they were added, so these exact-class matches win over
 * KotlinJsonAdapterFactory. Returning null hands the type on to the next factory, and subclasses
 * or parameterized types never match here.
 */
fun Moshi.Builder.buildDefault(): Moshi = add(JsonAdapter.Factory { type, _, _ ->
    when (type) {
        Date::class.java -> DateJsonAdapter()
        UnixDate::class.java -> UnixDateJsonAdapter()
        HourAndMinute::class.java -> HourAndMinute.JsonAdapter()
        Datestamp::class.java -> Datestamp.JsonAdapter()
        Uri::class.java -> UriJsonAdapter()
        UUID::class.java -> UuidJsonAdapter()
        else -> null
    }
}).add(KotlinJsonAdapterFactory()).build()
