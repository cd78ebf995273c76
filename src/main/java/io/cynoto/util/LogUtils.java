/*
 * Thin wrappers over android.util.Log at error and debug level, plus two formatters that flatten a
 * Throwable into text. logThrowable logs message, cause and one "class.method in line" entry per
 * frame; getStackTraceString only returns text, with tab-indented frames for the throwable and for
 * one level of its cause.
 */
package io.cynoto.util;

import android.util.Log;

public class LogUtils {

	public static void logError(String message) {
		printError("error", message);
		
	}
	public static void printError(final String tag, final String message) {
    	Log.e(tag, message);
    }
	
public static void logThrowable(final String tag,final Throwable throwable) {
        
        StackTraceElement[] elements = throwable.getStackTrace();

        StringBuilder builder = new StringBuilder();
        builder.append("error message:").append(throwable.getMessage()).append("\n");
        // The cause is printed through its toString only; its own frames are not listed here.
        builder.append("caused by:").append(throwable.getCause()).append("\n");

        for (StackTraceElement stackTraceElement : elements) {
            builder.append(stackTraceElement.getClassName()).append(".");
            builder.append(stackTraceElement.getMethodName()).append(" in ");
            builder.append(stackTraceElement.getLineNumber()).append("\n");
        }
        
        printError(tag, builder.toString());
    }

public static void logThrowable(final Throwable throwable) {
    // Default tag for logThrowable without a tag is "error".
    logThrowable("error", throwable);
}
public static String getStackTraceString(Throwable tr) {  
	  
    StackTraceElement[] elements = tr.getStackTrace();  
    StringBuilder builder = new StringBuilder();  
    builder.append("caused by:").append(tr).append("\n");  
    for (StackTraceElement stackTraceElement : elements) {  
        builder.append("\t").append(stackTraceElement.getClassName()).append(".");  
        builder.append(stackTraceElement.getMethodName()).append(" in ");  
        builder.append(stackTraceElement.getLineNumber()).append("\n");  
    }  
      
    // Only the direct cause is expanded; causes deeper than one level are not walked.
    if (tr.getCause() != null) {  
        builder.append("caused by:").append(tr.getCause()).append("\n");  
          
        StackTraceElement[] causeTraceElements = tr.getCause().getStackTrace();  
        for (StackTraceElement stackTraceElement : causeTraceElements) {  
            builder.append("\t").append(stackTraceElement.getClassName()).append(".");  
            builder.append(stackTraceElement.getMethodName()).append(" in ");  
            builder.append(stackTraceElement.getLineNumber()).append("\n");  
        }  
    }  
    return builder.toString();  
}  
  
public static void printDebug(final String tag, final String message) {
	Log.d(tag, message);
    }

}
