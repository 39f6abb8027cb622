/*
 * Has no fields; Gson ignores every key when reading into it.
 */
package com.soltator.jsonModels;

import java.io.Serializable;

public class Vip implements Serializable {

}
