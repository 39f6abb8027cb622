package com.facebook;

import com.google.gson.annotations.SerializedName;

import retrofit2.Converter;

/**
 * The app's merged lambdas, told apart by kind. Kind 14: an enum sent in a query or form field as
 * its JSON name (the @SerializedName value, else the constant's name).
 */
public final class h_2 implements Converter<Object, String> {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final String convert(Object value) {
        switch (kind) {
            default:
                Enum<?> constant = (Enum<?>) value;
                try {
                    SerializedName name = constant.getDeclaringClass().getField(constant.name()).getAnnotation(SerializedName.class);
                    if (name != null) return name.value();
                } catch (NoSuchFieldException e) {
                }
                return constant.name();
        }
    }
}
