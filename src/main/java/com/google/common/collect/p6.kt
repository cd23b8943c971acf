/*
 * Compares by comparator b and breaks ties with c. For a = 0 it orders table cells by row key,
 * then column key, and a missing comparator counts as a tie. For a = 1 it reverses c by swapping
 * the arguments. Other values apply both comparators directly.
 */
package com.google.common.collect

import java.util.Comparator

class p6(
    @JvmField val b: Comparator<Any?>?,
    @JvmField val c: Comparator<Any?>?,
    @JvmField val a: Int,
) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int = when (a) {
        0 -> {
            val leftCell = left as Table.Cell<Any?, Any?, Any?>
            val rightCell = right as Table.Cell<Any?, Any?, Any?>
            (b?.compare(leftCell.rowKey, rightCell.rowKey) ?: 0).let { result ->
                if (result != 0) result else c?.compare(leftCell.columnKey, rightCell.columnKey) ?: 0
            }
        }
        1 -> {
            val result = b!!.compare(left, right)
            if (result != 0) result else c!!.compare(right, left)
        }
        else -> {
            val result = b!!.compare(left, right)
            if (result != 0) result else c!!.compare(left, right)
        }
    }
}
