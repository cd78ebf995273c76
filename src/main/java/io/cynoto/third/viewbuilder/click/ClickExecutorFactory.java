/*
 * Maps an action type to a shared executor instance. Each instance is created once when the class
 * loads and is reused for every click.
 */
package io.cynoto.third.viewbuilder.click;

public class ClickExecutorFactory {
	private static final ClickExecutor ACTIVITY_EXECUTOR = new ActivityExecutor();
	private static final ClickExecutor BROWSER_EXECUTOR = new BrowserExecutor();
	private static final ClickExecutor APP_EXECUTOR = new AppExecutor();
	private static final ClickExecutor WEBVIEW_EXECUTOR = new WebviewExecutor();
	private static final ClickExecutor DOWNLOAD_EXECUTOR = new DownLoadExecutor();
	
	private ClickExecutorFactory(){
		
	}

	/**
	 * A null type, which ActionType.getByVal returns for unknown strings, yields null, so callers
	 * must check the result before use.
	 */
	public static ClickExecutor getClickExecutor(ActionType type){
		ClickExecutor executor = null;
		if(type != null){
			switch(type){
			case ACTIVITY :
				executor = ACTIVITY_EXECUTOR;
				break;
			case APP :
				executor = APP_EXECUTOR;
				break;
			case BROWSER :
				executor = BROWSER_EXECUTOR;
				break;
			case WEBVIEW : 
				executor = WEBVIEW_EXECUTOR;
				break;
			case DOWNLOAD :
				executor = DOWNLOAD_EXECUTOR;
				break;
			default :
				break;
			}
		}
		return executor;
	}
}
