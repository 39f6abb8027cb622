/*
 * Has no fields, so Gson reads any response body into an empty object.
 */
package com.soltator.jsonModels;

import java.io.Serializable;

public class VerifyAddressResponse implements Serializable {

}
