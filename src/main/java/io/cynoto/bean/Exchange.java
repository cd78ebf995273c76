package io.cynoto.bean;

public class Exchange {

}
