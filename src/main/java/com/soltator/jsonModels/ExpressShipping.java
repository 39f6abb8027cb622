/*
 * A marker type with no fields.
 */
package com.soltator.jsonModels;

import java.io.Serializable;

public class ExpressShipping implements Serializable {

}
