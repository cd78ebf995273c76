package io.cynoto.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;
import io.cynoto.bean.factory.FactoryIndex;
import io.cynoto.bean.factory.FactoryIndexBase;
import io.cynoto.ui.activity.factory.FactoryNewsAdapter;
import io.cynoto.ui.activity.factory.FactoryNewsDetailsActivity;

import java.util.List;

/**
 * Factory index answer: the notices scroll in the notice bar, the newest articles fill the list; a
 * tap on an article opens its detail page.
 */
public class FactoryIndexCallback implements OnApiComplete, AdapterView.OnItemClickListener {
	private final FactoryFragment fragment;
	private List<FactoryIndexBase> articles;

	public FactoryIndexCallback(FactoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestFinished(ResponseBody body) {
		fragment.loadingLayout.setVisibility(View.GONE);
		if (body.error_code != ErrorCode.SUCCESS || !(body.content instanceof JSONObject)
				|| fragment.getActivity() == null) {
			return;
		}
		FactoryIndex index = JSON.toJavaObject((JSONObject) body.content, FactoryIndex.class);
		if (index.getGonggaoContents() != null && !index.getGonggaoContents().isEmpty()) {
			fragment.noticeView.setData(index.getGonggaoContents());
			fragment.noticeView.start();
		}
		articles = index.getNewArticleContents();
		if (articles != null) {
			fragment.listContainer.setVisibility(View.VISIBLE);
			fragment.listView.setAdapter(new FactoryNewsAdapter(fragment.getActivity(), articles));
			fragment.listView.setOnItemClickListener(this);
			fragment.fitListViewHeight(fragment.listView);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), FactoryNewsDetailsActivity.class);
		intent.putExtra("id", articles.get(position).getId());
		fragment.startActivity(intent);
	}
}
