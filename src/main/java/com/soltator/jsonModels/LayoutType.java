package com.soltator.jsonModels;

import java.io.Serializable;

public class LayoutType implements Serializable {

}
