package io.cynoto.ui.activity.factory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;
import io.cynoto.bean.factory.FactoryIndexBase;

/**
 * Article detail answer: title, date and the content shown in the WebView.
 */
public class ArticleDetailCallback implements OnApiComplete {
	private final FactoryNewsDetailsActivity activity;

	public ArticleDetailCallback(FactoryNewsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestFinished(ResponseBody body) {
		activity.waitDialogClose();
		if (body.error_code != ErrorCode.SUCCESS || !(body.content instanceof JSONObject)
				|| Boolean.FALSE.equals(((JSONObject) body.content).getBoolean("success"))) {
			activity.showToast("文章加载失败");
			return;
		}
		FactoryIndexBase article = JSON.toJavaObject((JSONObject) body.content, FactoryIndexBase.class);
		activity.news_title.setText(article.getTitle());
		activity.tv_news_time.setText(article.getDate());
		activity.tv_content.loadDataWithBaseURL(null, article.getContent(), "text/html", "utf-8", null);
	}
}
