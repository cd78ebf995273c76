package io.cynoto.bean;

import java.io.Serializable;

public class CynotoTask implements Serializable {

}
