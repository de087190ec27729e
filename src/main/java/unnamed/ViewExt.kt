package unnamed

import android.view.View
import java.math.BigDecimal
import java.math.RoundingMode

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** The number in this string, 0.0 when it is null or not a number. */
fun String?.toDoubleSafe(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0

/** This number with [digits] decimals, rounded down (an amount is never shown higher), e.g. 1.25 -> "1.2". */
fun Double.formatDecimal(digits: Int): String =
    BigDecimal.valueOf(this).setScale(digits, RoundingMode.DOWN).toPlainString()
