/*
 * Holds four lists of FactoryIndexBase items, one per content group, each set and read through
 * plain getters and setters with no copying or null checks, so callers share the same list
 * objects.
 */
package io.cynoto.bean.factory;

import java.util.List;

public class FactoryIndex {

	private List<FactoryIndexBase> article;

	private List<FactoryIndexBase> gonggaoContents;

	private List<FactoryIndexBase> newArticleContents;

	private List<FactoryIndexBase> topArticleContents;

	public List<FactoryIndexBase> getArticle() {
		return article;
	}

	public List<FactoryIndexBase> getGonggaoContents() {
		return gonggaoContents;
	}

	public List<FactoryIndexBase> getNewArticleContents() {
		return newArticleContents;
	}

	public List<FactoryIndexBase> getTopArticleContents() {
		return topArticleContents;
	}

	public void setArticle(List<FactoryIndexBase> article) {
		this.article = article;
	}

	public void setGonggaoContents(List<FactoryIndexBase> gonggaoContents) {
		this.gonggaoContents = gonggaoContents;
	}

	public void setNewArticleContents(List<FactoryIndexBase> newArticleContents) {
		this.newArticleContents = newArticleContents;
	}

	public void setTopArticleContents(List<FactoryIndexBase> topArticleContents) {
		this.topArticleContents = topArticleContents;
	}

	/**
	 * The text form lists gonggaoContents, newArticleContents and topArticleContents; article does
	 * not appear in it, so two instances that differ only in article print the same.
	 */
	@Override
	public String toString() {
		return "FactoryIndex [gonggaoContents=" + gonggaoContents
				+ ", newArticleContents=" + newArticleContents
				+ ", topArticleContents=" + topArticleContents + "]";
	}

}
