package com.soltator.requestbodies;

import java.io.Serializable;

public class PutCartItem implements Serializable {

}
