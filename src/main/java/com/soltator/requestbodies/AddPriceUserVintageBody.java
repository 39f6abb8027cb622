package com.soltator.requestbodies;

import java.io.Serializable;

public class AddPriceUserVintageBody implements Serializable {

}
