package com.soltator.requestbodies;

import java.io.Serializable;

public class AddPlaceBody implements Serializable {

}
