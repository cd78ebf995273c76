package io.cynoto.bean.dataobject;

public class Invite {

}
