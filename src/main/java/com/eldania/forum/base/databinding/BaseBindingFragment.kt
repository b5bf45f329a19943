/*
 * Pairs a fragment's data-binding layout with a view model resolved by reflection from the
 * subclass's second generic argument. onCreateView turns off the default layout, lets the base
 * class build the view and then binds the view model. The binding itself is inflated in
 * onCreateContentView against the fragment's layoutID.
 */
package com.eldania.forum.base.databinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders

import com.cyrofen.base.BaseFragment
import com.cyrofen.base.viewmodel.BaseViewModel

import java.lang.reflect.ParameterizedType

abstract class BaseBindingFragment<V: ViewDataBinding, VM: BaseViewModel>: BaseFragment() {
    lateinit var viewModel : VM
    lateinit var binding: V
    var variableId : Int = 0

    abstract fun initVariableId(): Int

    /** 初始化 viewModel 和 dataBinding */
    fun initDataBinding() {
        viewModel = initViewModel()
        // variableId is filled in by initViewModel on the line above, so that call must run first.
        binding.setVariable(variableId, viewModel)
        binding.lifecycleOwner = this
    }

    /**
     * 创建 viewModel
     */
    fun initViewModel(): VM {
        // 获取ViewModel的ID
        variableId = initVariableId()
        // 反射初始化viewModel
        val type = javaClass.genericSuperclass
        val finalViewModel = if (type is ParameterizedType) {
            type.actualTypeArguments[1] as Class<VM>
        } else {
            BaseViewModel::class.java as Class<VM>
        }
        return ViewModelProviders.of(this).get(finalViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        useDefaultLayout = false
        // initDataBinding below reads binding, which is only assigned in onCreateContentView, so
        // that method must have run by the time this returns.
        val root = super.onCreateView(inflater, container, savedInstanceState)
        initDataBinding()
        return root
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup): View? {
        // Passing false leaves attaching the root view to the caller.
        binding = DataBindingUtil.inflate(layoutInflater, layoutID, container, false)
        return binding.root
    }

}
