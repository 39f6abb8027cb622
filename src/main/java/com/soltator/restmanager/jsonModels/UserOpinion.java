/*
 * Has no fields, so Gson turns any JSON object into an empty instance.
 */
package com.soltator.restmanager.jsonModels;

import java.io.Serializable;

public class UserOpinion implements Serializable {

}
