package com.soltator.jsonModels;

import java.io.Serializable;

public class UserRole implements Serializable {

}
