package io.cynoto.bean;

import java.io.Serializable;

public class App implements Serializable {

}
