package io.cynoto.bean;

/**
 * Reply of the account platform: return_code ("0" = done), return_message and the user data.
 */
public class AutoAuth {

	private String returnCode;
	private String returnMessage;
	private AutoAuthData data;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMessage() {
		return returnMessage;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	public AutoAuthData getData() {
		return data;
	}

	public void setData(AutoAuthData data) {
		this.data = data;
	}

	public class AutoAuthData {
		private String userId;
		private String userToken;
		private String nickName;
		private String avatar;
		private String gender;
		private String birthday;
		private String stateAbnormal;
		private String passToken;
		private String smsToken;
		private String resultMsg;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserToken() {
			return userToken;
		}

		public void setUserToken(String userToken) {
			this.userToken = userToken;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getGender() {
			return gender;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public String getStateAbnormal() {
			return stateAbnormal;
		}

		public void setStateAbnormal(String stateAbnormal) {
			this.stateAbnormal = stateAbnormal;
		}

		public String getPassToken() {
			return passToken;
		}

		public void setPassToken(String passToken) {
			this.passToken = passToken;
		}

		public String getSmsToken() {
			return smsToken;
		}

		public void setSmsToken(String smsToken) {
			this.smsToken = smsToken;
		}

		public String getResultMsg() {
			return resultMsg;
		}

		public void setResultMsg(String resultMsg) {
			this.resultMsg = resultMsg;
		}
	}
}
