package com.soltator.jsonModels;

import java.io.Serializable;

public class LightWine implements Serializable {

}
