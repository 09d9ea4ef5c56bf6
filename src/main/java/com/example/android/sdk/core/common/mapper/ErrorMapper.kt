package com.example.android.sdk.core.common.mapper

/** Turns an error of one kind into the form its caller shows or reports. */
interface ErrorMapper<in I, out O> {
    fun map(input: I): O
}
