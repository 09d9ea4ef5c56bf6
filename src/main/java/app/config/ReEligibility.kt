/*
 * Wraps an integer re-eligibility setting: -1 reads as disabled, 0 as immediate, and a positive
 * value is the one getReEligibility returns; any other negative number makes all three checks
 * report false or null.
 */
package app.config

import app.crypto.StringLookup.lookupSecureString
import org.json.JSONException
import org.json.JSONObject
import app.broadcast.Logger2.LogLevel
import app.broadcast.Logger2.log

class ReEligibility(private val reEligibility: Int) : ReEligibilityData
{

    // A missing key defaults to -1, so absent JSON yields a disabled setting.
    constructor(json: JSONObject) : this(json.optInt(lookupSecureString("1428"), -1))

    fun toJsonObject(): JSONObject?
    {
        var jo: JSONObject? = null
        try
        {
            jo = JSONObject()
                .put(lookupSecureString("1429"), reEligibility)
        }
        catch (e: JSONException)
        {
            log(
                LogLevel.E,
                e
            ) { lookupSecureString("1423") }
        }
        return jo
    }

    override fun forJsonPut(): JSONObject? = toJsonObject()

    override fun isImmediate(): Boolean = reEligibility == 0

    override fun isDisabled(): Boolean = reEligibility == -1

    override fun getReEligibility(): Int? = if (reEligibility > 0) reEligibility else null

    companion object
}
