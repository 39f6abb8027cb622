package com.soltator.jsonModels.WineAdventure;

import java.io.Serializable;

public class ProgressBackend implements Serializable {

}
