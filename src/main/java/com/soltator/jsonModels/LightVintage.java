package com.soltator.jsonModels;

import java.io.Serializable;

public class LightVintage implements Serializable {

}
