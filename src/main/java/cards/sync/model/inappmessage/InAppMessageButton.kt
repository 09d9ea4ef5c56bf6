package cards.sync.model.inappmessage

import org.json.JSONObject

/** A button of an in-app message; [stringId] is the id its click event reports. */
class InAppMessageButton(json: JSONObject) {
    val stringId: String = json.optString("id")
}
