/*
 * Builds an activity around a data-binding layout and a view model whose class is read by
 * reflection from the subclass's generic arguments. onCreate sets the order. initDataBinding sets
 * the content view, then initViewModel resolves the variable id and fetches the view model. The
 * binding then gets that view model under the id, with the activity as its lifecycle owner.
 * Subclasses supply the layout, the variable id, whether slide-back stays off, and initData, which
 * runs last.
 */
package com.eldania.forum.base.databinding

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders

import com.cyrofen.base.viewmodel.BaseViewModel
import com.eldania.forum.base.BaseActivity

import java.lang.reflect.ParameterizedType

abstract class BaseBindingActivity<V : ViewDataBinding, VM : BaseViewModel> : BaseActivity() {
    lateinit var binding : V
    lateinit var viewModel : VM
    var viewModelId : Int = 0

    abstract fun initVariableId(): Int
    abstract fun getLayoutId(): Int

    abstract fun closeSlideBack() : Boolean

    abstract fun initData(savedInstanceState: Bundle?)

    /* * 初始化 viewModel 和 dataBinding */
    fun initDataBinding() {
        binding = getLayoutId().let { DataBindingUtil.setContentView(this, it) }
        viewModel = initViewModel()
        // viewModelId is only assigned inside initViewModel, so the call on the line above must
        // come first or the variable is set under id 0.
        binding.setVariable(viewModelId, viewModel)
        binding.lifecycleOwner = this
    }

    /* * 创建 viewModel */
    fun initViewModel(): VM {
        // *获取ViewModel的ID
        viewModelId = initVariableId()
        // 反射初始化viewModel
        val type = javaClass.genericSuperclass
        val finalViewModel = if (type is ParameterizedType) {
            // Index 1 is VM only when the direct superclass is written as BaseBindingActivity<V,
            // VM>.
            type.actualTypeArguments[1] as Class<VM>
        } else {
            // Used when the subclass's superclass carries no type arguments, so the plain
            // BaseViewModel is fetched.
            BaseViewModel::class.java as Class<VM>
        }
        // The provider is scoped to this activity, so repeated calls return the same instance.
        return ViewModelProviders.of(this).get(finalViewModel)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化ViewModel和DataBinding
        initDataBinding()
        // 快捷添加一些布局
        initExtraViews()
        // 是否可以侧滑关闭
        if (!closeSlideBack()) {

            // 侧滑退出
            setSlideBack()
        }
        // initExtraViews runs a second time here, after the slide-back setup.
        initExtraViews()
        // 开始初始化数据
        initData(savedInstanceState)
    }

    /**
     * Left empty; all setup runs from onCreate.
     */
    override fun init(savedInstanceState: Bundle?) {
    }

    /**
     * No theme is applied here.
     */
    override fun setAppTheme() {
        return
    }
}
