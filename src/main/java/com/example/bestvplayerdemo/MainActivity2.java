/*
 * Entry screen with three buttons that stay disabled until the video shell finishes initializing
 * with the application context. onCreate starts that initialization and enables the buttons at
 * once if it has already completed. Otherwise ShellInitListener enables them on completion.
 */
package com.example.bestvplayerdemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.lanvezo.app.view.VideoViewShell;

public class MainActivity2 extends Activity {
	Button firstButton, secondButton, thirdButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		VideoViewShell.InitShellApplicationContext(getApplicationContext(), new ShellInitListener(this));
		// 按钮初始化
		firstButton = (Button) findViewById(IdHolder.button1);
		secondButton = (Button) findViewById(IdHolder.button2);
		thirdButton = (Button) findViewById(IdHolder.button3);
		// 刷新按钮状态
		firstButton.setEnabled(VideoViewShell.IsInitializedComplete());
		secondButton.setEnabled(VideoViewShell.IsInitializedComplete());
		thirdButton.setEnabled(VideoViewShell.IsInitializedComplete());
		firstButton.setOnClickListener(new FirstButtonListener(this));
		secondButton.setOnClickListener(new SecondButtonListener(this));
		thirdButton.setOnClickListener(new ThirdButtonListener(this));
	}

}
