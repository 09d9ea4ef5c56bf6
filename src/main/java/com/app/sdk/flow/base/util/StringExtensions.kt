package com.app.sdk.flow.base.util

import app.crypto.e5af144c2

/**
 * Extension property to calculate the estimated reading time of a string in milliseconds.
 *
 * This property splits the string into words and estimates the time it would take
 * to read the content based on a fixed words-per-minute reading speed.
 *
 * It assumes an average reading speed of 150 words per minute.
 *
 * @receiver The string for which to calculate the reading time.
 * @return The estimated reading time in milliseconds.
 *
 * Note: This estimation is a rough approximation and may not be accurate for all texts,
 * as reading speed can vary based on text complexity, reader's familiarity with the content,
 * and other factors.
 */
val String.readingTimeInMillis: Long
    get() = (split(e5af144c2.o674f5fb7("16575")).size / WORDS_READ_PER_MINUTE * MINUTE_TO_MILLISECONDS).toLong()
/**
 * Float division keeps fractions: 75 words gives 75 / 150 * 60000 = 30000 ms.
 */
private const val WORDS_READ_PER_MINUTE = 150f
/**
 * Milliseconds in one minute, 60000.
 */
private const val MINUTE_TO_MILLISECONDS = 60 * 1000

/**
 * Extension property to check if a nullable string is not null and not empty.
 *
 * This property combines the null check and empty check for strings, providing a
 * concise way to validate string content.
 *
 * @receiver The nullable string to check.
 * @return `true` if the string is neither null nor empty, `false` otherwise.
 *
 */
val String?.isNotNullOrEmpty: Boolean
    get() = !isNullOrEmpty()
