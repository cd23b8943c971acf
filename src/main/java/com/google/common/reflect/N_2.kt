/*
 * Packs several unrelated roles into one class: a records which constructor ran, and c, b and d
 * hold that role's values. Kind 0 models a type variable. Kind 5 forwards window layout changes
 * only when they differ from the one stored for that activity, and kind 6 sizes an extended
 * floating action button. Four-argument instances back the clip description and URI accessors, or
 * invoke optional methods on an SSL socket through i, j and k.
 */
package com.google.common.reflect

import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.location.LocationManager
import android.net.Uri
import android.view.Choreographer
import android.view.ViewGroup
import androidx.appcompat.app.Z_2
import androidx.window.layout.ExtensionInterfaceCompat
import androidx.window.layout.WindowLayoutInfo
import animation.AnimationFrameDispatcher
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.k_2
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantLock
import javax.net.ssl.SSLSocket

class N_2 : androidx.core.view.inputmethod.f_2, ExtensionInterfaceCompat.ExtensionCallbackInterface, k_2 {
    @JvmField
    var a: Int

    @JvmField
    val c: Any?

    @JvmField
    val b: Any?

    @JvmField
    val d: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        // The fields are untyped, so each accessor casts them to what its kind needs, and an
        // accessor called on the wrong kind fails with a cast exception.
        a = kind
        c = first
        b = second
        d = third
    }

    constructor(declaration: GenericDeclaration, name: String, bounds: Array<Type>) {
        a = 0
        Q_2.b(bounds, "bound for type variable")
        // checkNotNull throws NullPointerException on a null declaration or name. The bounds are
        // copied into an immutable list, so later changes to the array do not affect this object.
        c = Preconditions.checkNotNull(declaration)
        b = Preconditions.checkNotNull(name)
        d = ImmutableList.copyOf(bounds)
    }

    constructor(context: Context, locationManager: LocationManager) {
        a = 2
        d = Z_2()
        c = context
        b = locationManager
    }

    constructor(dispatcher: AnimationFrameDispatcher) {
        a = 4
        c = dispatcher
        // Choreographer.getInstance returns the calling thread's choreographer, so this
        // constructor must run on a thread that has a Looper.
        b = Choreographer.getInstance()
        d = androidx.dynamicanimation.animation.b(this)
    }

    constructor(extensionCallback: ExtensionInterfaceCompat.ExtensionCallbackInterface) {
        a = 5
        c = extensionCallback
        // The lock guards the map of the last layout for each activity, and weak keys let finished
        // activities be collected.
        b = ReentrantLock()
        d = WeakHashMap<Any?, Any?>()
    }

    constructor(
        button: ExtendedFloatingActionButton,
        matchParentSize: com.orhanobut.logger.c_2,
        wrapContentSize: com.google.android.material.floatingactionbutton.f_2,
    ) {
        a = 6
        d = button
        c = matchParentSize
        b = wrapContentSize
    }

    override fun getDescription(): ClipDescription = b as ClipDescription

    override fun c(): Uri = c as Uri

    override fun a(): Uri = d as Uri

    /**
     * A value of -1 means match parent and defers to c. Values 0 and -2 (wrap content) defer to b,
     * and any other value is an explicit width.
     */
    override fun getWidth(): Int {
        val button = d as ExtendedFloatingActionButton
        return when (button.originalWidth) {
            -1 -> (c as com.orhanobut.logger.c_2).getWidth()
            0, -2 -> (b as com.google.android.material.floatingactionbutton.f_2).getWidth()
            else -> button.originalWidth
        }
    }

    override fun getHeight(): Int {
        val button = d as ExtendedFloatingActionButton
        return when (button.originalHeight) {
            -1 -> (c as com.orhanobut.logger.c_2).getHeight()
            0, -2 -> ((b as com.google.android.material.floatingactionbutton.f_2).b as ExtendedFloatingActionButton).getMeasuredHeight()
            else -> button.originalHeight
        }
    }

    override fun e(): ViewGroup.LayoutParams {
        val button = d as ExtendedFloatingActionButton
        // An original size of 0 becomes -2 (wrap content), so the params never request a zero
        // size.
        val width = if (button.originalWidth == 0) -2 else button.originalWidth
        val height = if (button.originalHeight == 0) -2 else button.originalHeight
        return ViewGroup.LayoutParams(width, height)
    }

    override fun h() { }

    override fun b(): Int = (d as ExtendedFloatingActionButton).extendedPaddingEnd

    override fun f(): Int = (d as ExtendedFloatingActionButton).extendedPaddingStart

    override fun g(): Any? = null

    override fun d() { }

    /**
     * The lock covers only the lookup and update, and the delegate is called after unlocking. A
     * layout equal to the stored one is dropped, while the first layout for an activity finds
     * null, so it is stored and forwarded.
     */
    override fun onWindowLayoutChanged(activity: Activity, newLayout: WindowLayoutInfo) {
        val stateLock = b as ReentrantLock
        stateLock.lock()
        try {
            val layoutMap = d as WeakHashMap<Activity, WindowLayoutInfo>
            val oldLayout = layoutMap[activity]
            if (newLayout == oldLayout) {
                return
            }
            layoutMap.put(activity, newLayout)
        } finally {
            stateLock.unlock()
        }
        (c as ExtensionInterfaceCompat.ExtensionCallbackInterface).onWindowLayoutChanged(activity, newLayout)
    }

    override fun equals(other: Any?): Boolean {
        // Only kind 0 has value equality, and the other kinds use identity.
        if (a != 0) {
            return super.equals(other)
        }
        // When L_2.a is false, any TypeVariable with the same name and declaration matches and
        // bounds are ignored. When it is true, the other object must be a proxy whose O_2
        // handler's a has equal b, c and d.
        if (!L_2.a) {
            if (other !is TypeVariable<*>) {
                return false
            }
            return b == other.name && c == other.genericDeclaration
        }
        if (other == null || !Proxy.isProxyClass(other.javaClass)) {
            return false
        }
        val handler = Proxy.getInvocationHandler(other)
        if (handler !is O_2) {
            return false
        }
        val other2 = handler.a
        return b == other2.b &&
            c == other2.c &&
            d == other2.d
    }

    override fun hashCode(): Int = when (a) {
        // Hashes only the declaration and name, which both equality paths require to match, so
        // equal objects hash alike.
        0 -> (c as GenericDeclaration).hashCode() xor (b as String).hashCode()
        else -> super.hashCode()
    }

    override fun toString(): String = when (a) {
        0 -> b as String
        else -> super.toString()
    }

    /**
     * Looks up public method b with parameter types d on the class. A missing or non-public method
     * gives null, and so does a return type that c cannot accept, e.g. c = String with a method
     * returning Object.
     */
    fun i(type: Class<*>): Method? {
        val name = b as String
        val parameterTypes = d as Array<Class<*>>
        val method = try {
            // 1 is the public modifier flag.
            type.getMethod(name, *parameterTypes).takeIf { (it.modifiers and 1) != 0 }
        } catch (e: NoSuchMethodException) {
            null
        }
        // A null c accepts any return type.
        return if (method == null || c == null || (c as Class<*>).isAssignableFrom(method.returnType)) {
            method
        } else {
            null
        }
    }

    /**
     * Serves methods that must exist. A missing method throws AssertionError,
     * IllegalAccessException is wrapped in one, and exceptions thrown by the method reach the
     * caller wrapped in InvocationTargetException.
     */
    fun j(socket: SSLSocket, vararg args: Any?): Any? {
        val method = i(socket.javaClass)
            ?: throw AssertionError("Method " + b as String + " not supported for object " + socket)
        return try {
            method.invoke(socket, *args)
        } catch (e: IllegalAccessException) {
            throw AssertionError("Unexpectedly could not call: $method").also { it.initCause(e) }
        }
    }

    /**
     * Serves optional methods. A missing method is skipped, runtime exceptions from the method are
     * rethrown unwrapped, other causes are wrapped in AssertionError, and IllegalAccessException
     * is swallowed.
     */
    fun k(socket: SSLSocket, vararg args: Any?) {
        try {
            val method = i(socket.javaClass)
            method?.invoke(socket, *args)
        } catch (e: InvocationTargetException) {
            val cause = e.targetException
            if (cause is RuntimeException) {
                throw cause
            }
            throw AssertionError("Unexpected exception").also { it.initCause(cause) }
        } catch (e: IllegalAccessException) {
        }
    }

    companion object {
        /**
         * One shared mutable instance, which stays null until it is assigned.
         */
        @JvmField
        var e: N_2? = null
    }
}
