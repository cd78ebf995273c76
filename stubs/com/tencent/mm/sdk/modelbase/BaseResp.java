// Stand-in for the WeChat SDK: base of an answer from WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
}
