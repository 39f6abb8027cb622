package com.soltator.requestbodies;

import java.io.Serializable;

public class LocationUserVintageBody implements Serializable {

}
