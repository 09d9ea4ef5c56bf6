package com.app.sdk.flow.base.util

import java.util.ArrayList

/**
 * Checks if the list contains the given value more than once.
 *
 * @param [possibleDuplicateValue] The value to check for.
 *
 * @return true if [possibleDuplicateValue] occurs at least twice, false if it is absent or occurs only once.
 */
internal fun <T> List<T>.containsDuplicate(possibleDuplicateValue: T): Boolean {
	val firstIndexOfValue = indexOf(possibleDuplicateValue)
	return if (firstIndexOfValue == -1) {
		false
	} else {
		// Matching uses equals. In [a, b, a] the first index is 0 and the last is 2, so this is
		// true.
		firstIndexOfValue != lastIndexOf(possibleDuplicateValue)
	}
}

/**
 * Flatten a two dimensional array [Array<DoubleArray>] in a collection
 * of double elements.
 *
 * @return a [List] of [Double] elements.
 */
internal fun Array<DoubleArray>.flattenDoubles(): List<Double> {
	val list = ArrayList<Double>()
	for (doubles in this) {
		// Rows may differ in length, and order is kept row by row. For example, [[1, 2], [3]]
		// gives [1.0, 2.0, 3.0].
		list.addAll(doubles.toList())
	}
	return list
}

/** Whether the list holds [item] (by equals). */
internal fun <T> List<T>.containsItem(item: T): Boolean = contains(item)
