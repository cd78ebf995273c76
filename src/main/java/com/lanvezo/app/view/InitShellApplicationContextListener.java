package com.lanvezo.app.view;

public interface InitShellApplicationContextListener {
    void onInitComplete();

    void onInitFailed();
}
