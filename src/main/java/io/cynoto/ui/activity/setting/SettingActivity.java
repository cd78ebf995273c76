/*
 * Settings screen built in code. onCreate sets the title and background, then initView appends
 * rows to the body in a fixed order. Each row is a PopupMenuHolder tile with an icon, a label, an
 * optional subtitle and a tag string. The auto-exchange and float-view rows wire their checkbox to
 * toggle listeners that read and write PrefsStore. The tile click listeners shown here defer their
 * action to a ripple callback. A logout button is appended last, and the listeners keep a
 * reference to this activity so they can start screens or call logout.
 */
package io.cynoto.ui.activity.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.activity.base.TitleActivity;
import io.cynoto.ui.view.menu.PopupMenuHolder;
import io.cynoto.util.CacheCleaner;
import io.cynoto.util.PrefsStore;

public class SettingActivity extends TitleActivity {

	/**
	 * 常见问题
	 */
	private void initCommonProblem() {
		PopupMenuHolder helper = new PopupMenuHolder(this);
		// Built with no subtitle.
		View commonProb = helper.createItem(R.drawable.setting_common_prob,
				getResText(R.string.setting_common_prob), null);
		this.addViewToBody(commonProb);

		// The cast assumes the ripple view sits in a LinearLayout. The top margin of 20 is in
		// pixels, as LayoutParams margins always are, and it gaps this tile from the one above.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getRippleView()
				.getLayoutParams();
		params.topMargin = 20;
		// Setting the params back is what makes the view apply the changed margin.
		helper.getRippleView().setLayoutParams(params);
		helper.getRippleView().setTag("设置-常见问题");
		helper.getRippleView().setOnClickListener(new FaqItemListener(this, helper));
	}

	/**
	 * 修改密码
	 */
	public void initChangePasswd() {
		PopupMenuHolder helper = new PopupMenuHolder(this);
		View passwd = helper.createItem(R.drawable.setting_change_passwd,
				getResText(R.string.setting_change_passwd), null, true,true,false);
		this.addViewToBody(passwd);
		helper.getRippleView().setTag("设置-修改密码");
		// The listener also gets the holder, so it can attach a ripple listener to this same tile.
		helper.getRippleView().setOnClickListener(
				new CertifyPasswdClickListener(this, helper));
	}

	/**
	 * 修改手机号
	 */
	public void initChangePhone() {
		PopupMenuHolder helper = new PopupMenuHolder(this);
		View phone = helper.createItem(R.drawable.setting_change_phone,
				getResText(R.string.setting_change_phone), null, true,false,true);
		this.addViewToBody(phone);
		helper.getRippleView().setTag("设置-修改手机号");
		// Same pattern as the password row: the click only arms a ripple listener on this tile.
		helper.getRippleView().setOnClickListener(new ChangePhoneClickListener(this, helper));
	}

	/**
	 * 清除缓存
	 */
	private void initCache() {
		PopupMenuHolder helper = new PopupMenuHolder(this);
		// The subtitle shows the cache size measured when the screen is built.
		// ClearCacheRippleListener rewrites it after clearing.
		View cache = helper.createItem(R.drawable.setting_clear_cache,
				getResText(R.string.setting_clear_cache), "当前缓存："
						+ CacheCleaner.getCacheSize(this), false,true,false);
		this.addViewToBody(cache);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getRippleView()
				.getLayoutParams();
		// Gaps the cache row from the rows above, like the phone-info row further down.
		params.topMargin = 20;
		helper.getRippleView().setLayoutParams(params);
		helper.getRippleView().setTag("设置-清除缓存");
		helper.getRippleView().setVisibility(View.VISIBLE);
		helper.getRippleView().setOnClickListener(
				new ClearCacheClickListener(this, helper));
	}

	/**
	 * 自动兑换
	 */
	private void initAutoExchange() {
		PopupMenuHolder auto = new PopupMenuHolder(this);
		View autoView = auto.createItem(R.drawable.setting_auto_exchange,
				getResText(R.string.auto_exchange), null, false,false,false);
		this.addViewToBody(autoView);
		// Relies on this row's layout containing a CheckBox with id setting_checkbox.
		CheckBox autoExchange = (CheckBox) auto.getRippleView().findViewById(R.id.setting_checkbox);
		autoExchange.setTag("设置-自动兑换上网时间");
		// The stored value is applied before the listener is attached. Restoring the state
		// therefore does not open the confirm dialog or write the preference again.
		autoExchange.setChecked(PrefsStore.getBooleanPref(PrefKey.AUTO_EXCHANGE.getKey()));
		autoExchange.setOnCheckedChangeListener(new AutoExchangeToggleListener(this,autoExchange));
	}

	/**
	 * 桌面浮窗
	 */
	private void initFloatViewSwitch() {
		PopupMenuHolder floatView = new PopupMenuHolder(this);
		View floatViewSwitchView = floatView.createItem(R.drawable.setting_float_switch,
				getResText(R.string.setting_float_switch), null, false,false,true);
		this.addViewToBody(floatViewSwitchView);
		CheckBox floatViewSwitch = (CheckBox) floatView.getRippleView().findViewById(R.id.setting_checkbox);
		// Defaults to true, so the float view counts as shown until the user turns it off. It is
		// also set before the listener is attached, so restoring the state does not open the
		// warning.
		floatViewSwitch.setChecked(PrefsStore.getBooleanPrefOr(PrefKey.SHOW_FLOATVIEW.getKey(), true));
		floatViewSwitch.setTag("设置-桌面浮窗");
		floatViewSwitch.setOnCheckedChangeListener(new FloatViewToggleListener(this,floatViewSwitch));
	}

	/**
	 * 本机信息
	 */
	private void initPhoneInfo() {
		PopupMenuHolder helper = new PopupMenuHolder(this);
		View info = helper.createItem(R.drawable.setting_phoneinfo,
				getResText(R.string.setting_phoneinfo), null, true,true,false);
		this.addViewToBody(info);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getRippleView()
				.getLayoutParams();
		params.topMargin = 20;
		helper.getRippleView().setLayoutParams(params);
		helper.getRippleView().setTag("设置-本机信息");
		helper.getRippleView().setOnClickListener(new DeviceInfoItemListener(this, helper));
	}

	/**
	 * 测试当前网络
	 */
	private void initTestNetSpeed() {
		PopupMenuHolder netlag = new PopupMenuHolder(this);
		View netlagTest = netlag.createItem(R.drawable.setting_test_net,
				getResText(R.string.setting_test_net), null, true,false,false);
		this.addViewToBody(netlagTest);
		netlag.getRippleView().setTag("设置-测试当前网络");
		netlag.getRippleView().setOnClickListener(new MoreItemListener(this, netlag));
	}

	/**
	 * 检查更新
	 */
	private void initUpdate() {
		PopupMenuHolder helper = new PopupMenuHolder(this);
		// Stays null if the package lookup fails, so the row is then built like the rows that pass
		// no subtitle.
		String appVersion = null;
		try {
			// A versionName of 2.3.1 gives "Ver.2.3.1".
			appVersion = "Ver."
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			logException(e);
		}
		View update = helper.createItem(R.drawable.setting_update,
				getResText(R.string.setting_update), appVersion, false,false,false);
		this.addViewToBody(update);
		helper.getRippleView().setTag("设置-检查更新");
		helper.getRippleView().setOnClickListener(new CheckUpdateItemListener(this, helper));
	}

	/**
	 * 反馈意见
	 */
	private void initSuggest() {
		PopupMenuHolder helper = new PopupMenuHolder(this);
		View suggestion = helper.createItem(R.drawable.setting_suggest,
				getResText(R.string.gift_exchange_feedback), null, true,false,false);
		this.addViewToBody(suggestion);
		helper.getRippleView().setTag("设置-意见反馈");
		helper.getRippleView().setOnClickListener(new SuggestClickListener(this, helper));
	}

	/**
	 * 用户条款
	 */
	private void initUserClause() {
		PopupMenuHolder helper = new PopupMenuHolder(this);
		View UserClause = helper.createItem(R.drawable.setting_user_clause,
				getResText(R.string.setting_user_clause), null, true,false,false);
		this.addViewToBody(UserClause);
		helper.getRippleView().setTag("设置-用户条款");
		helper.getRippleView().setOnClickListener(
				new UserClauseClickListener(this, helper));
	}

	/**
	 * 关于我们
	 */
	private void initAbout() {
		PopupMenuHolder helper = new PopupMenuHolder(this);
		View about = helper.createItem(R.drawable.setting_about,
				getResText(R.string.setting_about), null, true,false,true);
		this.addViewToBody(about);
		helper.getRippleView().setTag("设置-关于我们");
		helper.getRippleView().setOnClickListener(new AboutItemListener(this, helper));
	}

	/*
	 * 安全退出
	 */
	private void initExit() {
		// Inflated with no parent, so its layout comes only from the params passed to
		// addViewToBody. FILL_PARENT is the older name of MATCH_PARENT.
		View view = View.inflate(this, R.layout.logout_button,null);
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.FILL_PARENT, android.widget.LinearLayout.LayoutParams.FILL_PARENT);
		this.addViewToBody(view, params);
		TextView exit = (TextView) view.findViewById(R.id.exit_login);
		exit.setTag("设置-退出账户");
		// Tapping exit opens the logout confirm dialog; it does not log out directly.
		exit.setOnClickListener(new LogoutClickListener(this));
	}

	/**
	 * Each init call appends to the body, so this call order is the on-screen row order.
	 */
	public void initView() {
		initChangePasswd();
		initChangePhone();
		initCache();
		initAutoExchange();
		initFloatViewSwitch();
		initPhoneInfo();
		initTestNetSpeed();	
		initUpdate();	
		initSuggest();
		initUserClause();
		initAbout();
		initExit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResText(R.string.setting_title));
		scrollView.setBackgroundColor(getResources().getColor(R.color.setting_bg));
		// Runs on every onCreate, so a recreated screen rebuilds every row and re-reads the cache
		// size and preferences.
		initView();
	}

}
