/*
 * Maps each verification purpose to the numeric code getCode returns. The codes run 1 to 5, then
 * 7, skipping 6.
 */
package io.cynoto.constant;

/**
 * 描述: android下用的验证码的类型
 */
public enum VerifyType {
    Register(1),
    ForgetPass(2),
    ChangeOldPhone(3),
    BindNewPhone(4),
    WxBind(5),
    MacVerify(7),
    ;

    private int code;

    private VerifyType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
