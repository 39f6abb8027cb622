package callbacks;

import com.soltator.databasemanager.vivinomodels.Country;

/** A profile form: told of the country and state picked, of missing fields and of a finished save or photo upload. */
public interface ModifyProfileStyle {
    void onCountrySelected(Country country);

    void onStateSelected(String state);

    /** 0 marks the required fields (their hints turn red). */
    void applyHintColor(int result);

    void onSuccess();

    void onUploadDone();
}
