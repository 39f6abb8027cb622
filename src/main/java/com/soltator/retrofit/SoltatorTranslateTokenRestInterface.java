package com.soltator.retrofit;

import java.io.Serializable;

public class SoltatorTranslateTokenRestInterface implements Serializable {

}
