package com.soltator.retrofit;

import java.io.Serializable;

public class SoltatorTranslateRestInterface implements Serializable {

}
