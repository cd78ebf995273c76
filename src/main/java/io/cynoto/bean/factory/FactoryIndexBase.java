package io.cynoto.bean.factory;

public class FactoryIndexBase {

}
