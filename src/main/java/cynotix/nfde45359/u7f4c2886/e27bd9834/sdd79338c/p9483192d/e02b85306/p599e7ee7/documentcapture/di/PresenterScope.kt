package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.e02b85306.p599e7ee7.documentcapture.di

import javax.inject.Scope

/**
 * Annotation placed on the document capture subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
internal annotation class PresenterScope

internal typealias DocumentCaptureScope = PresenterScope
