package com.cyrofen.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * View model base of the data-bound screens.
 */
open class BaseViewModel : ViewModel()
