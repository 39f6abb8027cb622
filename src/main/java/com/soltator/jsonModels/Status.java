package com.soltator.jsonModels;

import java.io.Serializable;

public class Status implements Serializable {

}
