/*
 * Holds top-level helpers. a squares a 64-bit value modulo a modulus without losing bits, and it
 * calls b to multiply partial results by 2^32 under that modulus. The other functions size
 * protobuf varints, concatenate strings into presized builders, store new lists in maps and build
 * iterators.
 */
@file:JvmName("j_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.common.base

import com.google.common.primitives.UnsignedLongs
import com.google.protobuf.CodedOutputStream
import kotlinx.coroutines.flow.noImpl
import kotlin.KotlinNothingValueException
import kotlin.collections.IntIterator
import kotlin.sequences.Sequence

/**
 * Mode 1 multiplies directly and only gives the right result while value squared fits in 64 bits.
 * Other modes split the square as high²·2^64 + 2·high·low·2^32 + low² and reduce each term on its
 * own.
 */
fun a(mode: Int, value: Long, modulus: Long): Long = when (mode) {
    1 -> value * value % modulus
    else -> {
        val high = value ushr 32
        val low = value and 0xFFFFFFFFL
        val highSquared = high * high
        val reducedHigh = b(highSquared, modulus)
        val cross = high * low * 2
        // A negative cross has its top bit set, so it is reduced as an unsigned number.
        val reducedCross = if (cross < 0) UnsignedLongs.remainder(cross, modulus) else cross
        // Shifting reducedHigh + reducedCross by 32 more bits turns high²·2^32 into high²·2^64 and
        // cross into cross·2^32.
        val upper = b(reducedHigh + reducedCross, modulus)
        val lowSquared = UnsignedLongs.remainder(low * low, modulus)
        val sum = upper + lowSquared
        // Comparing upper with modulus - lowSquared picks the one subtraction without relying on a
        // sum that may have wrapped.
        if (upper >= modulus - lowSquared) sum - modulus else sum
    }
}

// Shifts the value left by 32 bits in steps, reducing it modulo the modulus after each step.
fun b(value: Long, modulus: Long): Long {
    var current = value
    var remainingShift = 32
    while (true) {
        // The shift never exceeds the leading zeros, so no high bits are lost. For value 1 and
        // modulus 7, one shift of 32 gives 2^32 mod 7 = 4.
        val shift = Math.min(remainingShift, java.lang.Long.numberOfLeadingZeros(current))
        current = UnsignedLongs.remainder(current shl shift, modulus)
        remainingShift -= shift
        if (remainingShift <= 0) break
    }
    return current
}

fun c(value: Int, first: Int, second: Int, third: Int): Int = CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third

fun d(sequence: CharSequence, index: Int, function: (Char) -> Any?): Any? = function(sequence[index])

fun e(capacity: Int, number: Int, text: String): String = StringBuilder(capacity).append(text).append(number).toString()

fun f(capacity: Int, a: String, b: String): String = StringBuilder(capacity).append(a).append(b).toString()

fun g(a: String, capacity: Int, b: String, c: String): String = StringBuilder(capacity).append(a).append(b).append(c).toString()

fun h(capacity: Int, first: String, second: String, third: String, fourth: String): StringBuilder = StringBuilder(capacity).append(first).append(second).append(third).append(fourth)

fun i(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> = ArrayList<Any?>().also { list -> map[key] = list }

fun j(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> = ArrayList<Any?>().also { list -> map[key] = list }

// Null arguments are rejected by the non-null parameter types; the name arguments are not used otherwise.
fun k(sequence: Sequence<Any?>, sequenceName: String, function: (Any?) -> Any?, functionName: String): Iterator<Any?> = sequence.iterator()

fun l(): KotlinNothingValueException {
    noImpl()
    return KotlinNothingValueException()
}

fun m(start: Int, endInclusive: Int): IntIterator = (start..endInclusive).iterator()
