package app.address;

import android.text.TextUtils;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Field;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether the prefilled billing address of an address format is complete: every field the format
 * marks must_validate has a value in it.
 */
public final class AddressValidation {
    private AddressValidation() {
    }

    /** The format's billing prefill exists and fills its fields. */
    public static boolean validatePrefill(AddressFormat format) {
        return format != null && format.prefill != null && format.prefill.getBilling() != null
                && validateFields(format);
    }

    /** Each must_validate field of the format has a non-empty value in the billing prefill. */
    public static boolean validateFields(AddressFormat format) {
        if (format == null || format.prefill == null || format.prefill.getBilling() == null) {
            return false;
        }
        HashMap<String, String> address = format.prefill.getBilling().address;
        if (format.fields == null) {
            return true;
        }
        for (Map.Entry<String, Field> entry : format.fields.entrySet()) {
            Field field = entry.getValue();
            if (field != null && field.must_validate
                    && (address == null || TextUtils.isEmpty(address.get(entry.getKey())))) {
                return false;
            }
        }
        return true;
    }
}
