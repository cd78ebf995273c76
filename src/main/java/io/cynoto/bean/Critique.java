package io.cynoto.bean;

import java.io.Serializable;

public class Critique implements Serializable {

}
