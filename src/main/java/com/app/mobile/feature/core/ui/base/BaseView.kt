/*
 * Defines view callbacks a presenter can call; each defaults to doing nothing.
 */
package com.app.mobile.feature.core.ui.base

interface BaseView {
    fun showLoading() {}

    fun hideLoading() {}

    fun showMessage(message: String) {}
}
