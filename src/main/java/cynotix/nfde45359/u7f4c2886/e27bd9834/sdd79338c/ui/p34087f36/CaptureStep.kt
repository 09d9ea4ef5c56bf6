package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36

/**
 * One step of the capture flow: its action and the options it runs with. The step builders set
 * the options through setOptions, the flow presenter through the property.
 */
open class CaptureStep(val action: FlowAction) {

    @set:JvmName("assignOptions")
    var options: CaptureStepOptions? = null

    fun setOptions(options: CaptureStepOptions?) {
        this.options = options
    }
}
