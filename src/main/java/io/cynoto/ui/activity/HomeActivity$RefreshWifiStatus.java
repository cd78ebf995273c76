package io.cynoto.ui.activity;

/**
     * The Interface RefreshWifiStatus.
     */
    public interface HomeActivity$RefreshWifiStatus {
        
        /**
         * On refresh wifi status.
         */
        void onRefreshWifiStatus();
    }
