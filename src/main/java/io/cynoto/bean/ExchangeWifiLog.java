package io.cynoto.bean;

public class ExchangeWifiLog {

}
