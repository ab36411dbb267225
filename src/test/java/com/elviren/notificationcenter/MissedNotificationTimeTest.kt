package com.elviren.notificationcenter

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDateTime

/** A missed chat's age is shown in the largest unit that stays under its next threshold. */
class MissedNotificationTimeTest {

    @Test
    fun `each threshold switches to the next unit`() {
        val sent = LocalDateTime.of(2026, 3, 1, 12, 0)
        assertEquals(ShortestTimeResult.Seconds(59), getShortestDurationBetweenTwoTimes(sent, sent.plusSeconds(59)))
        assertEquals(ShortestTimeResult.Minute(1), getShortestDurationBetweenTwoTimes(sent, sent.plusSeconds(60)))
        assertEquals(ShortestTimeResult.Hour(1), getShortestDurationBetweenTwoTimes(sent, sent.plusSeconds(3700)))
        assertEquals(ShortestTimeResult.Days(1), getShortestDurationBetweenTwoTimes(sent, sent.plusHours(24)))
    }
}
