package io.cynoto.bean;

import java.io.Serializable;

public class CynoToFile implements Serializable {

}
