package com.eldania.forum.base

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding

import lib.common.ui.binding.BindingHost

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that creates the binding lazily on first read and clears it when the
 * fragment's view lifecycle is destroyed, so the next read after a new view builds a fresh one.
 */
class FragmentBindingDelegate<VB : ViewBinding> (private val block: () -> VB) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null
    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        if (binding == null) {
            binding = block()
            // The view lifecycle exists from onCreateView on; reading viewLifecycleOwner earlier
            // (e.g. in onCreate) throws, and such a binding is kept without an owner.
            val owner = runCatching { thisRef.viewLifecycleOwner }.getOrNull() ?: return binding!!
            if (binding is ViewDataBinding) {
                (binding as ViewDataBinding).lifecycleOwner = owner
            }
            // Hand the binding back to the fragment and drop it once the view lifecycle ends
            owner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroyView() {
                    // Hosts get the binding before it is dropped so they can release their
                    // references to it.
                    if (thisRef is BindingHost) {
                        (thisRef as BindingHost).onBindingDestroyed(binding!!)
                    }
                    binding = null
                }
            })
        }
        // Non-null here because the branch above assigns it whenever it was null.
        return binding!!
    }
}
