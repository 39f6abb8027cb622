package app.reflect

import java.lang.invoke.MethodHandles
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Chooses how to call an interface default method on a proxy. Use instance, which is picked once
 * when the class loads.
 */
internal abstract class DefaultMethodInvoker {
    /**
     * Whether this method is a default method.
     */
    open fun isDefaultMethod(method: Method): Boolean {
        // Base and fallback treat every method as non-default.
        return false
    }

    /**
     * Invokes `method` with the provided `args` against the `proxy`
     * instance.
     *
     * @param method represents the method that should be invoked.
     * @param declaringClass the Class that declares the `method`.
     * @param proxy the object proxying `method`.
     * @param args the arguments passed to the call.
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    open operator fun invoke(
        method: Method, declaringClass: Class<*>, proxy: Any, vararg args: Array<Any?>
    ): Any {
        // FallbackInvoker overrides nothing, so calling it always ends here.
        throw UnsupportedOperationException()
    }
    class JavaDefaultMethodInvoker : DefaultMethodInvoker() {

        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        override fun invoke(
            method: Method, declaringClass: Class<*>, proxy: Any, vararg args: Array<Any?>
        ): Any {
            // Lookup's (Class, int) constructor is private, hence the reflective access below.
            val constructor = MethodHandles.Lookup::class.java.getDeclaredConstructor(
                Class::class.java,
                Int::class.javaPrimitiveType
            )
            // A full-access lookup is needed for unreflectSpecial on the default method.
            constructor.setAccessible(true)
            return constructor.newInstance(declaringClass, -1)
                .unreflectSpecial(method, declaringClass)
                .bindTo(proxy)
                .invokeWithArguments(args.flatMap { it.asList() })
        }

        override fun isDefaultMethod(method: Method): Boolean {
            return method.isDefault()
        }
    }

    class FallbackInvoker
        : DefaultMethodInvoker()

    companion object {
        @JvmField
        val instance: DefaultMethodInvoker

        init {
            instance = try {
                // java.util.Optional arrived in Java 8, with default methods and Method.isDefault,
                // so finding it selects the Java invoker.
                Class.forName("java.util.Optional")
                JavaDefaultMethodInvoker()
            } catch (ignored: ClassNotFoundException) {
                FallbackInvoker()
            }
        }
    }
}
