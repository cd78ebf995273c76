package io.cynoto.ui.fragment;

import com.google.gson.reflect.TypeToken;

import io.cynoto.video.VideoTab;

import java.util.List;

class TabListTypeToken extends TypeToken<List<VideoTab>> {

    final VideoFragment fragment;

    TabListTypeToken(final VideoFragment fragment) {
        this.fragment = fragment;
    }
}
