/*
 * Looks up classes, methods and fields by name through reflection and reads or invokes them,
 * turning failures into null or empty results. Each lookup checks its ConcurrentHashMap first. On
 * a miss it searches, stores either the result or the NotFound marker with putIfAbsent, and
 * returns whichever value is in the map. The marker is needed because the map takes no null
 * values, and it keeps misses cached; putIfAbsent lets racing threads share one instance. Member
 * searches climb the superclass chain and stop before Object.
 */
package io.bidmachine.analytics.internal.util

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap

/**
 * Reflection accessor with filtering, caching, and error isolation.
 *
 * Caches lookups of classes, methods, fields, field sets and supertypes in [ConcurrentHashMap]s.
 */
class Reflector {
    // Class lookup cache
    private val classCache = ConcurrentHashMap<String, Any>()

    // Method cache
    private val methodCache = ConcurrentHashMap<Any, Any>()

    // Field caches
    private val fieldsCache = ConcurrentHashMap<Class<*>, Array<Field>>()
    private val fieldCache = ConcurrentHashMap<Any, Any>()

    // Supertypes (implemented interfaces) cache
    private val supertypesCache = ConcurrentHashMap<Class<*>, Set<Class<*>>>()

    /**
     * The first element of each pair picks the overload on the target's runtime class, and the
     * second elements are passed as arguments in order. The result is null when no method matches,
     * when the call throws, or when the method returns null or is void.
     */
    fun invokeMethod(
        target: Any,
        name: String,
        endRange: List<Pair<Class<*>, Any?>> = emptyList()
    ): Any? {
        val clazz: Class<out Any> = target::class.java
        val method = findMethod(clazz, name, endRange.map { it.first }) ?: return null
        return runCatching {
            method.invoke(target, *endRange.map { it.second }.toTypedArray())
        }.getOrNull()
    }

    /**
     * Keeps the instance fields of the class and of each superclass below Object, subclass fields
     * first, whose type is not primitive, enum or String, and makes each one accessible where
     * allowed. If B extends A and A has a List field and an Int field, B's kept fields come first,
     * then A's List field.
     */
    @Suppress("TooGenericExceptionCaught")
    fun getAllFields(clazz: Class<*>): Array<Field> {
        fieldsCache[clazz]?.let { return it }

        val fields = try {
            generateSequence(clazz, Class<*>::getSuperclass)
                .takeWhile { it != Any::class.java }
                .flatMap { it.declaredFields.asSequence() }
                .filter { !Modifier.isStatic(it.modifiers) }
                .filter { !it.type.isPrimitive && !it.type.isEnum && it.type != String::class.java }
                .onEach { field -> runCatching { field.isAccessible = true } }
                .toList()
                .toTypedArray()
        } catch (e: Throwable) {
            // A failure anywhere in the walk is cached as an empty array, so that class is never
            // retried.
            emptyArray()
        }

        return fieldsCache.putIfAbsent(clazz, fields) ?: fields
    }

    /**
     * Returns only interfaces, never superclasses. For each class in the chain below Object it
     * adds the interfaces that class implements directly and, recursively, their superinterfaces.
     */
    @Suppress("TooGenericExceptionCaught")
    fun getSuperTypes(clazz: Class<*>): Set<Class<*>> {
        supertypesCache[clazz]?.let { return it }

        val types = try {
            generateSequence(clazz, Class<*>::getSuperclass)
                .takeWhile { it != Any::class.java }
                .flatMap { allInterfaces(it) }
                .toSet()
        } catch (e: Throwable) {
            emptySet()
        }

        return supertypesCache.putIfAbsent(clazz, types) ?: types
    }

    @Suppress("TooGenericExceptionCaught")
    fun findClass(name: String): Class<*>? {
        val cached = classCache[name]
        if (cached !== null) return cached as? Class<*>

        // Any Throwable from Class.forName is stored as NotFound, so a name that fails once keeps
        // returning null.
        val result = runCatching { Class.forName(name) }.getOrDefault(NotFound)
        return (classCache.putIfAbsent(name, result) ?: result) as? Class<*>
    }

    fun findMethod(owner: Class<*>, name: String, endRange: List<Class<*>>): Method? {
        val key = MethodKey(owner, name, endRange)
        val cached = methodCache[key]
        if (cached !== null) return cached as? Method

        val result = searchMethod(owner, name, endRange) ?: NotFound
        return (methodCache.putIfAbsent(key, result) ?: result) as? Method
    }

    fun findField(owner: Class<*>, name: String, isStatic: Boolean): Field? {
        val key = FieldKey(owner, name, isStatic)
        val cached = fieldCache[key]
        if (cached !== null) return cached as? Field

        val result = searchField(owner, name, isStatic) ?: NotFound
        return (fieldCache.putIfAbsent(key, result) ?: result) as? Field
    }

    private fun searchField(owner: Class<*>, name: String, isStatic: Boolean): Field? {
        var candidateClass: Class<*>? = owner
        while (candidateClass != null && candidateClass != Any::class.java) {
            val declared = runCatching { candidateClass.getDeclaredField(name) }.getOrNull()
            if (declared != null) {
                // A field with the same name but the wrong static-ness is passed over, and the
                // search goes on in the superclass.
                if (Modifier.isStatic(declared.modifiers) != isStatic) {
                    candidateClass = candidateClass.superclass
                    continue
                }
                runCatching { declared.isAccessible = true }
                return declared
            }
            candidateClass = candidateClass.superclass
        }
        return null
    }

    @Suppress("TooGenericExceptionCaught")
    fun getFieldValue(owner: Class<*>, target: Any?, name: String, isStatic: Boolean): Any? {
        if (!isStatic && target == null) return null
        val field = findField(owner, name, isStatic) ?: return null
        return runCatching {
            if (isStatic) field.get(null) else field.get(target)
        }.getOrNull()
    }

    // Interfaces of the class together with all of their superinterfaces
    private fun allInterfaces(clazz: Class<*>): Sequence<Class<*>> =
        clazz.interfaces.asSequence().flatMap { iface -> sequenceOf(iface) + allInterfaces(iface) }

    /**
     * Same as invokeMethod but with a null receiver; if the resolved method is an instance method,
     * the call throws and null is returned.
     */
    fun invokeStatic(
        owner: Class<*>,
        name: String,
        endRange: List<Pair<Class<*>, Any?>> = emptyList()
    ): Any? {
        val method = findMethod(owner, name, endRange.map { it.first }) ?: return null
        return runCatching {
            method.invoke(null, *endRange.map { it.second }.toTypedArray())
        }.getOrNull()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun searchMethod(owner: Class<*>, name: String, endRange: List<Class<*>>): Method? {
        val types = endRange.toTypedArray()

        // getMethod covers public methods, including inherited ones; the loop below then finds
        // non-public methods declared anywhere in the chain below Object.
        val publicMethod = runCatching { owner.getMethod(name, *types) }.getOrNull()
        if (publicMethod != null) return publicMethod

        var candidateClass: Class<*>? = owner
        while (candidateClass != null && candidateClass != Any::class.java) {
            val declared = runCatching { candidateClass.getDeclaredMethod(name, *types) }.getOrNull()
            if (declared != null) {
                runCatching { declared.isAccessible = true }
                return declared
            }
            candidateClass = candidateClass.superclass
        }
        return null
    }

    private object NotFound

    private data class MethodKey(val owner: Class<*>, val name: String, val parameterTypes: List<Class<*>>)
    private data class FieldKey(val owner: Class<*>, val name: String, val isStatic: Boolean)
}
