package io.cynoto.bean;

import java.io.Serializable;

public class WxResult implements Serializable {

}
