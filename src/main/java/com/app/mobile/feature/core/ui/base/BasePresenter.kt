/*
 * Holds a view set by attachView and collects Rx subscriptions that detachView disposes.
 */
package com.app.mobile.feature.core.ui.base

import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BasePresenter<V : BaseView> {
    /**
     * Throws if read before attachView.
     */
    lateinit var view: V

    val compositeDisposable = CompositeDisposable()

    open fun attachView(view: V) {
        this.view = view

    }


    open fun detachView() {
        compositeDisposable.clear()

    }
}
