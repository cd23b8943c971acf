/*
 * Implements four comparators chosen by a. Kind 0 orders peeking iterators by their next elements
 * using b. Kinds 1 and 2 wrap comparator b so nulls sort last or first. Any other value compares
 * by each selector in b in turn.
 */
package com.google.common.collect

import java.util.Comparator

class P2(@JvmField val b: Any?, @JvmField val a: Int) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int = when (a) {
        0 -> {
            val leftPeek = (left as PeekingIterator<Any?>).peek()
            val rightPeek = (right as PeekingIterator<Any?>).peek()
            (b as Comparator<Any?>).compare(leftPeek, rightPeek)
        }
        1 -> {
            val safeDelegate = b as Comparator<Any?>
            when {
                // Identity is checked first, so two nulls compare as 0 before either null branch
                // runs.
                left === right -> 0
                left == null -> 1
                right == null -> -1
                else -> safeDelegate.compare(left, right)
            }
        }
        2 -> {
            val safeDelegate = b as Comparator<Any?>
            when {
                left === right -> 0
                left == null -> -1
                right == null -> 1
                else -> safeDelegate.compare(left, right)
            }
        }
        else -> {
            val selectors = b as Array<(Any?) -> Comparable<*>?>
            var result = 0
            // The first selector with a non-zero result decides. compareValues puts null before
            // non-null, and an empty selector array yields 0.
            for (selector in selectors) {
                @Suppress("UNCHECKED_CAST")
                result = compareValues(
                    selector.invoke(left) as Comparable<Any?>?,
                    selector.invoke(right) as Comparable<Any?>?,
                )
                if (result != 0) break
            }
            result
        }
    }
}
