package com.sdk.api.capture.validation.model

/**
 * Reads recognised text as a document's machine-readable zone (ICAO 9303): two lines of 44 (TD3, passports) or 36
 * characters (TD2), or three lines of 30 (TD1, identity cards), of A-Z, 0-9 and '<' (spaces dropped). The zone is
 * readable where the check digits of its document number, date of birth and expiry date hold; the message is the
 * zone that was found, or empty.
 */
object MrzTextValidator : TextValidator {
    private val mrzLine = Regex("[A-Z0-9<]{30,44}")
    private val weights = intArrayOf(7, 3, 1)

    override fun validate(text: String): OperationResult {
        val lines = text.lines().map { it.replace(" ", "").uppercase() }.filter { mrzLine.matches(it) }
        val zone = lines.indices.firstNotNullOfOrNull { zoneAt(lines, it) }
            ?: return OperationResult(false, "")
        return OperationResult(zone.second.all { it.holds() }, zone.first)
    }

    private fun zoneAt(lines: List<String>, index: Int): Pair<String, List<CheckedField>>? {
        val first = lines[index]
        val second = lines.getOrNull(index + 1)?.takeIf { it.length == first.length } ?: return null
        val third = lines.getOrNull(index + 2)
        return when (first.length) {
            44, 36 -> TextLines(first, second).let { "${it.line1}\n${it.line2}" to twoLineFields(it) }
            30 -> third?.takeIf { it.length == 30 }?.let { ThreeLineMessage(first, second, it) }
                ?.let { "${it.line1}\n${it.line2}\n${it.line3}" to threeLineFields(it) }
            else -> null
        }
    }

    private fun twoLineFields(zone: TextLines) = listOf(
        field(FieldType.DOCUMENT_NUMBER, zone.line2, 0, 9),
        field(FieldType.DATE_OF_BIRTH, zone.line2, 13, 19),
        field(FieldType.EXPIRY_DATE, zone.line2, 21, 27),
    )

    private fun threeLineFields(zone: ThreeLineMessage) = listOf(
        field(FieldType.DOCUMENT_NUMBER, zone.line1, 5, 14),
        field(FieldType.DATE_OF_BIRTH, zone.line2, 0, 6),
        field(FieldType.EXPIRY_DATE, zone.line2, 8, 14),
    )

    private fun field(type: FieldType, line: String, start: Int, end: Int) =
        CheckedField(type, line.substring(start, end), line.substring(end, end + 1))

    private fun CheckedField.holds(): Boolean =
        value.foldIndexed(0) { i, sum, c -> sum + weight(c) * weights[i % 3] }.rem(10).toString() == checkSum

    private fun weight(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'A'..'Z' -> c - 'A' + 10
        else -> 0
    }
}
