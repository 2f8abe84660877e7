/*
 * Describes the generic type List<clz> at runtime, for code that needs a java.lang.reflect.Type
 * and cannot name the parameterized list directly because of erasure.
 */
package com.galnolor.common.ext

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(private val clz: Class<*>) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> {
        // The only type argument is the class given to the constructor.
        return arrayOf(clz)
    }

    override fun getRawType(): Type {
        return List::class.java
    }

    /**
     * Null because List is a top-level type.
     */
    override fun getOwnerType(): Type? {
        return null
    }
}
