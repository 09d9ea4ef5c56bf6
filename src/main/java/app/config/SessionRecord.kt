/*
 * Records one session's id, start time, optional end time and sealed flag. By default a record
 * gets a random id, the current precise time as its start, no end time, and is unsealed.
 * finishSession seals the record and then stamps the current time as its end, while the end-time
 * overrides simply forward to SessionBase.
 */
package app.config

import app.broadcast.TimeProvider
import app.crypto.StringLookup

class SessionRecord(
    sessionId: SessionId = SessionId.random(),
    startTimeSeconds: Double = TimeProvider.nowInSecondsPrecise(),
    endTimeSeconds: Double? = null,
    sealed: Boolean = false,
) : SessionBase(sessionId, startTimeSeconds, endTimeSeconds, sealed) {

    override fun toString(): String {
        return StringLookup.lookupSecureString("1711") + getSessionId() +
            StringLookup.lookupSecureString("1712") + getStartTime() +
            StringLookup.lookupSecureString("1713") + getEndTime() +
            StringLookup.lookupSecureString("1714") + isSealed() +
            StringLookup.lookupSecureString("1715") + getDuration() +
            ')'
    }

    override fun getEndTime(): Double? {
        return super.getEndTime()
    }

    override fun setEndTime(value: Double?) {
        super.setEndTime(value)
    }

    fun finishSession() {
        setSealed(true)
        setEndTime(TimeProvider.nowInSecondsPrecise())
    }
}
