/*
 * Gives Retrofit a string converter only when the type is an enum class. Returning null otherwise
 * lets Retrofit ask other factories.
 */
package app.net.interceptors;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class EnumAdapterFactory extends Converter.Factory {
    @Override
    public final Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return type instanceof Class && ((Class) type).isEnum() ? new com.facebook.h_2(14) : null;
    }
}
