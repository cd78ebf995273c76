package io.cynoto.api;

import io.cynoto.bean.AutoAuth;

/**
 * Account steps of the registration screens, each served by the PlatformApi call of the same role.
 */
public final class AccountService {

    private static final AccountService INSTANCE = new AccountService();

    private AccountService() {
    }

    public static AccountService getInstance() {
        return INSTANCE;
    }

    /** /v1/cli/auth/can_register */
    public void checkPhoneNumber(String phone, String clientSoftId, ResultListener<AutoAuth> callback) {
        PlatformApi.getInstance().canRegister(phone, clientSoftId, callback);
    }

    /** /v1/cli/auth/register_sms */
    public void sendVerifyCode(String phone, String passwd, String clientSoftId, ApiCallback<AutoAuth> callback) {
        PlatformApi.getInstance().registerWithSms(phone, passwd, clientSoftId, callback);
    }

    /** /v1/cli/auth/verify_register_sms */
    public void register(String phone, String vcode, ApiCallback<AutoAuth> callback) {
        PlatformApi.getInstance().verifyRegisterSms(phone, vcode, callback);
    }

    /** /v1/cli/auth/reset_pass */
    public void setPassword(String userId, String userToken, String smsToken, String password, ResultListener<AutoAuth> callback) {
        PlatformApi.getInstance().resetPassword(userId, userToken, smsToken, password, callback);
    }

    /** /v1/cli/auth/login */
    public void login(String phone, String passwd, String clientSoftId, ApiCallback<AutoAuth> callback) {
        PlatformApi.getInstance().login(phone, passwd, clientSoftId, callback);
    }
}
