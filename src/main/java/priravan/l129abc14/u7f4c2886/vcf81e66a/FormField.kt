/*
 * Models form fields as a sealed hierarchy. Each subclass fixes its FieldType through the
 * superclass constructor and overrides the four shared string properties, so a when over FormField
 * can be exhaustive. The JsonClass annotations make Moshi generate an adapter for each concrete
 * subclass.
 */
package priravan.l129abc14.u7f4c2886.vcf81e66a

import sdk.conversation.core.model.FieldType
import sdk.conversation.core.model.NameLabel
import com.squareup.moshi.JsonClass

/**
 * type comes from each subclass's own call to this constructor rather than from callers, so it
 * always matches the subclass.
 */
sealed class FormField(val type: FieldType) {
    abstract val id: String
    abstract val name: String
    abstract val label: String
    abstract val placeholder: String

    /**
     * The TEXT variant keeps its value in text, with minSize and maxSize carried alongside it.
     */
    @JsonClass(generateAdapter = true)
    data class FieldConfig(override val id: String,
                           override val name: String,
                           override val label: String,
                           override val placeholder: String,
                           val minSize: Int,
                           val maxSize: Int,
                           val text:String) : FormField(type = FieldType.TEXT) {
        companion object {
            const val DEFAULT_MIN_SIZE = 1
            const val DEFAULT_MAX_SIZE = 128
        }
    }

    /**
     * Both the available options and the chosen entries in select are NameLabel lists, and
     * selectSize is a separate Int.
     */
    @JsonClass(generateAdapter = true)
    data class SelectField(override val id: String,
                           override val name: String,
                           override val label: String,
                           override val placeholder: String,
                           val options: List<NameLabel>,
                           val selectSize: Int,
                           val select:List<NameLabel>) : FormField(type = FieldType.SELECT) {

        companion object {
            const val DEFAULT_SELECT_SIZE = 1
        }
    }

    /**
     * The EMAIL variant keeps its value in email.
     */
    @JsonClass(generateAdapter = true)
    data class EmailField(override val id: String,
                          override val name: String,
                          override val label: String,
                          override val placeholder: String,
                          val email: String) : FormField(type = FieldType.EMAIL)
}
