// Stand-in for JetpackMvvm's reflection helpers (com.github.hegaojian:JetpackMvvm 1.2.x, not served):
// the view model class and the binding class are the type arguments of the screen's base class.
package me.hgj.jetpackmvvm.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
fun <T> typeArgument(obj: Any, index: Int): Class<T> {
    var type = obj.javaClass.genericSuperclass
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    return type.actualTypeArguments[index] as Class<T>
}

/** Calls the binding class's static `inflate`, as the library does. */
@Suppress("UNCHECKED_CAST")
fun <VB> inflateBinding(obj: Any, inflater: LayoutInflater, container: ViewGroup? = null): VB {
    val clazz = typeArgument<VB>(obj, 1)
    return if (container == null) clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
    else clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, container, false) as VB
}
