package com.soltator.restmanager.jsonModels;

import java.io.Serializable;

public class DistributionStructure implements Serializable {

    public static class Structure implements Serializable {
    }
}
