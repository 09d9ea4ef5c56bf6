/*
 * Maps form fields in two directions: from domain fields to UI fields, and from transfer objects
 * to domain fields. The transfer-object path picks a subtype from the type value, and an
 * unrecognised type yields null. Missing optional values get defaults: strings fall back to a
 * looked-up value, and sizes and lists get fixed values.
 */
package sdk.conversation.core.model

import priravan.l129abc14.u7f4c2886.vcf81e66a.FormField
import app.crypto.StringLookup
import com.client.messaging.effect.data.model.FormField2
import com.client.messaging.effect.data.model.FormField as FormFieldDto
import com.client.messaging.effect.data.model.LabeledName

/**
 * The when has no else branch, so it covers every subtype; a new subtype must get a branch here.
 * Select choices are copied into LabeledName pairs.
 */
fun FormField.toFormFieldUi(): FormField2 = when (this) {
    is FormField.FieldConfig -> FormField2.TextFormField(
        id = id,
        name = name,
        label = label,
        text = text
    )
    is FormField.EmailField -> FormField2.EmailFormField(
        id = id,
        name = name,
        label = label,
        email = email
    )
    is FormField.SelectField -> FormField2.SelectFormField(
        id = id,
        name = name,
        label = label,
        select = select.map { LabeledName(it.name, it.label) }
    )
}

fun FormFieldDto.toFormField(): FormField? {
    val fieldType = FieldType.findByValue(type)
    // Looked up on every call, even when the type is unknown and null is returned.
    val fallback = StringLookup.lookupSecureString("27303")
    return when (fieldType) {
        // A missing minSize becomes 1 and a missing maxSize becomes 128. A missing placeholder or
        // text takes the fallback string.
        FieldType.TEXT -> FormField.FieldConfig(
            id,
            name,
            label,
            placeholder ?: fallback,
            minSize ?: 1,
            maxSize ?: 128,
            text ?: fallback,
        )

        FieldType.EMAIL -> FormField.EmailField(
            id,
            name,
            label,
            placeholder ?: fallback,
            email ?: fallback
        )

        // Null options or select lists become empty lists rather than failing, and a missing
        // selectSize becomes 1.
        FieldType.SELECT -> FormField.SelectField(
            id,
            name,
            label,
            placeholder ?: fallback,
            options.orEmpty().map { NameLabel(it.name, it.label) },
            selectSize ?: 1,
            select.orEmpty().map { NameLabel(it.name, it.label) }
        )

        else -> null
    }
}
