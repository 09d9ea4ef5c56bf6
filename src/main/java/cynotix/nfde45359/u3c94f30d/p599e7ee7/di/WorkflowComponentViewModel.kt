/*
 * Builds a Dagger component as a ViewModel, so the graph from ClientFactory, RxSchedulerMapper and
 * AppComponent lives as long as that ViewModel; fragments receive fields through inject, and the
 * CaptureController is closed when the ViewModel is cleared.
 */
package cynotix.nfde45359.u3c94f30d.p599e7ee7.di

import androidx.lifecycle.ViewModel
import dagger.Component
import com.app.mobile.sdk.capture.core.di.AppComponent
import com.app.mobile.sdk.capture.core.di.RxSchedulerMapper
import com.app.mobile.sdk.capture.core.di.ViewModelScope
import cynotix.nfde45359.workflow.core.ui.CaptureController
import com.app.workflow.core.ui.WorkflowFragment

@Component(
    modules = [ClientFactory::class, RxSchedulerMapper::class],
    dependencies = [AppComponent::class]
)
@ViewModelScope
internal abstract class WorkflowComponentViewModel : ViewModel() {

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): WorkflowComponentViewModel
    }

    internal abstract val workflowViewModel: CaptureController

    internal abstract fun inject(workflowFragment: WorkflowFragment)

    override fun onCleared() {
        super.onCleared()
        // Closes the controller together with the component's ViewModel lifetime.
        workflowViewModel.close()
    }
}
