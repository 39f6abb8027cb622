/*
 * Request body with no fields; Gson serializes it as an empty JSON object.
 */
package com.soltator.requestbodies;

import java.io.Serializable;

public class DeleteUserBackgroundBody implements Serializable {

}
