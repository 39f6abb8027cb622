package com.soltator.requestbodies;

import java.io.Serializable;

public class EditDrinkingWindowBody implements Serializable {

}
