/*
 * Finds a named field on a class or its superclasses, private ones included, and makes it
 * accessible, with checks that a target instance is present.
 */
package com.selrevik.video.tv.utils

import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Modifier

/**
 * Reads a private field of an object: set [type] and [target], then [findField].
 */
class ReflectionHelper {
    lateinit var type: Class<*>
    var target: Any? = null
    /**
     * Set only by a successful findField; reading it before then throws.
     */
    lateinit var field: Field

    fun checkObject(obj: Any?) {
        if (obj == null) throw NullPointerException("target is null")
    }

    /** Looks in [type] and its superclasses. */
    fun findField(name: String) {
        var cls: Class<*>? = type
        while (cls != null) {
            try {
                // The most derived class is searched first, so a subclass field hides a same-named
                // one further up.
                field = cls.getDeclaredField(name).apply { isAccessible = true }
                return
            } catch (e: NoSuchFieldException) {
                cls = cls.superclass
            }
        }
        throw NoSuchFieldException(name)
    }

    fun checkMember(target: Any?, member: Member, kind: String) {
        if (!Modifier.isStatic(member.modifiers) && target == null) {
            throw IllegalArgumentException("$kind ${member.name} needs an instance")
        }
    }
}
