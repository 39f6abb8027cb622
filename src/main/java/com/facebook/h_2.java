package com.facebook;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.annotations.SerializedName;

import retrofit2.Converter;

/**
 * The app's merged stateless lambdas, told apart by kind. Kind 14: an enum sent in a query or
 * form field as its JSON name (the @SerializedName value, else the constant's name). Kinds 10 and
 * 12: tab set-up for a TabLayoutMediator.
 */
public final class h_2 implements Converter<Object, String>, TabLayoutMediator.TabConfigurationStrategy {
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

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (kind) {
            case 10:
                // MainTabActivity's home tabs: left bare here; updateTabIcons sets each tab's icon
                // or custom view right after the mediator is attached.
                return;
            default:
                // Kind 12: TasteProfileAdapter's style/region/grape tabs: left bare here; the
                // holder's bind labels them from the remaining object types.
                return;
        }
    }
}
