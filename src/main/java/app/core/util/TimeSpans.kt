/*
 * Turns the gap between two Unix-second timestamps into a rough English phrase such as "3 weeks".
 * Fixed second counts for each unit, with a month taken as 30 days and a year as 365, are exposed
 * through getters, and formatElapsed checks them from largest to smallest, using the first unit
 * the gap strictly exceeds.
 */
package app.core.util

import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.floor

class TimeSpans {
    companion object {

        private val YEAR_SECONDS = TimeUnit.DAYS.toSeconds(365)
        private val MONTH_SECONDS = TimeUnit.DAYS.toSeconds(30)
        private val WEEK_SECONDS = TimeUnit.DAYS.toSeconds(7)
        private val DAY_SECONDS = TimeUnit.DAYS.toSeconds(1)
        private val HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1)
        private val MINUTE_SECONDS = TimeUnit.MINUTES.toSeconds(1)

        fun getYearSeconds(): Long {
            return YEAR_SECONDS
        }

        fun getMonthSeconds(): Long {
            return MONTH_SECONDS
        }

        fun getWeekSeconds(): Long {
            return WEEK_SECONDS
        }

        fun getDaySeconds(): Long {
            return DAY_SECONDS
        }

        fun getHourSeconds(): Long {
            return HOUR_SECONDS
        }

        fun getMinuteSeconds(): Long {
            return MINUTE_SECONDS
        }

        fun formatElapsed(unixA: Long, unixB: Long): String {
            // The argument order does not matter because the absolute difference is taken.
            val diff = abs(unixA - unixB).toDouble()
            var count: Double
            var unit: String
            // Comparisons are strict, so a gap of exactly 86400 seconds is not more than a day and
            // reads "24 hours".
            if (diff > getYearSeconds()) {
                count = floor(diff / getYearSeconds())
                unit = "years"
            } else if (diff > getMonthSeconds()) {
                count = floor(diff / getMonthSeconds())
                unit = "months"
            } else if (diff > getWeekSeconds()) {
                count = floor(diff / getWeekSeconds())
                unit = "weeks"
            } else if (diff > getDaySeconds()) {
                count = floor(diff / getDaySeconds())
                unit = "days"
            } else if (diff > getHourSeconds()) {
                count = floor(diff / getHourSeconds())
                unit = "hours"
            } else if (diff > getMinuteSeconds()) {
                count = floor(diff / getMinuteSeconds())
                unit = "minutes"
            } else {
                // Under a minute the raw seconds are shown, so exactly 60 gives "60 seconds".
                count = diff
                unit = "seconds"
            }
            // Only a count of exactly 1 is singular, so a gap of 0 still reads "0 seconds".
            if (count == 1.0) {
                // singular form: drop the trailing "s"
                unit = unit.subSequence(0, unit.length - 1).toString()
            }
            return count.toInt().toString() + " " + unit
        }
    }
}
