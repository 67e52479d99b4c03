/*
 * Captures a generic type as a value object: an anonymous subclass passes its type argument, or a
 * static factory takes a Type or Class. Either constructor canonicalizes the type, derives its raw
 * class and caches the hash, so equality and hashing depend only on the canonical type.
 */
package com.google.gson.b;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
    /**
     * Canonical form of the captured type; equals and toString both go through it.
     */
    final Type b;
    /**
     * Raw class of b; for a parameterized List<String> this is List.
     */
    final Class<? super T> a;
    /**
     * Hash of b, computed once because b never changes after construction.
     */
    final int c;

    protected a_2() {
        // Must run from a subclass: getClass() is that subclass, whose generic superclass carries
        // the type argument.
        this.b = b(getClass());
        this.a = (Class<? super T>) $Gson$Types.getRawType(b);
        c = this.b.hashCode();
    }

    // Reads the type argument that an anonymous subclass passes to this class.
    static Type b(Class<?> subclass) {
        Type genericSuperclass = subclass.getGenericSuperclass();
        // A raw subclass with no type argument has a plain Class as its superclass, so there is
        // nothing to read.
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) genericSuperclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public final Class<? super T> a() {
        return a;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof a_2
            && $Gson$Types.equals(b, ((a_2<?>) o).b);
    }

    @Override
    public final int hashCode() {
        return this.c;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(b);
    }

    public final Type b() {
        return b;
    }

    public static a_2<?> a(Type type) {
        return new a_2<Object>(type);
    }

    public static <T> a_2<T> a(Class<T> type) {
        return new a_2<T>(type);
    }

    a_2(Type type) {
        this.b = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.a = (Class<? super T>) $Gson$Types.getRawType(this.b);
        this.c = this.b.hashCode();
    }
}
