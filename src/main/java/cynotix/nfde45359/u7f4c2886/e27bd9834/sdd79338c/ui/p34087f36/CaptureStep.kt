package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36

import java.io.Serializable

/**
 * One step of the capture flow: its action and the options it runs with. The step builders set
 * the options through setOptions, the flow presenter through the property.
 */
open class CaptureStep(val action: FlowAction) : Serializable {

    @set:JvmName("assignOptions")
    var options: CaptureStepOptions? = null

    fun setOptions(options: CaptureStepOptions?) {
        this.options = options
    }

    /** Two steps are the same step when they do the same with the same options (the flow drops repeats). */
    override fun equals(other: Any?): Boolean = other is CaptureStep && action == other.action && options == other.options

    override fun hashCode(): Int = 31 * action.hashCode() + (options?.hashCode() ?: 0)

    companion object {
        /** The final screen's step: once the flow has shown it, back leaves the flow. */
        @JvmField
        val FINAL = CaptureStep(FlowAction.FINAL)
    }
}
