package io.cynoto.bean;

import java.io.Serializable;

public class FileUnit implements Serializable {

}
