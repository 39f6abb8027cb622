package app.net.interceptors;

import java.lang.reflect.Type;

public final class EnumAdapterFactory extends w20.f_2.a_2 {
    @Override
    public final w20.f_2 c(Type type) {
        // Parameterized types are not Class instances, so only plain enum classes get an adapter;
        // all other types get null.
        return type instanceof Class && ((Class) type).isEnum() ? new com.facebook.h_2(14) : null;
    }
}
