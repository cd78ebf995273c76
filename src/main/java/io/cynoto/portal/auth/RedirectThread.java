/*
 * Runs the request that yields the portal login URL and parses its XML reply. The constructor
 * forwards its arguments to NetRequestThread and registers a RedirectListener, which calls
 * parseLoginUrl on success. parseLoginUrl accepts a document whose root's first child is a
 * Redirect element and returns the text of that element's LoginURL child.
 */
package io.cynoto.portal.auth;

import io.cynoto.ui.activity.netconnector.NetWorkHandler;
import io.cynoto.widget.base.NetRequestThread;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class RedirectThread extends NetRequestThread {

    public RedirectThread(NetWorkHandler netWorkHandler, String link, HashMap<String, String> paramsMap, int type){
        super(netWorkHandler,link,paramsMap,type);
        RedirectListener listener = new RedirectListener(this);
        setOnThreadListener(listener);
    }

    /**
     * Example: <r><Redirect><LoginURL>u</LoginURL></Redirect></r> returns u. Null or empty input,
     * a parse error, a first child with another name, or no LoginURL child all return null.
     */
    public String parseLoginUrl(String result){
        SAXBuilder builder = new SAXBuilder();
        //不加载外部实体
        builder.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                // External entities resolve to an empty stream, so references in a DOCTYPE add no
                // content.
                return new InputSource(new StringReader(""));
            }
        });
        StringReader xmlReader = null;
        String loginUrl = null;

        if(result != null && !result.equals("")) {
            xmlReader = new StringReader(result);
            try {
                Document doc = builder.build(xmlReader);
                Element rootElement = doc.getRootElement();
                @SuppressWarnings("unchecked")
                List<Element> redirectList = rootElement.getChildren();
                if(redirectList != null && redirectList.size() > 0) {
                    // Only the first child of the root is examined; later siblings are ignored
                    // even if they are named Redirect.
                    Element redirectElement = redirectList.get(0);
                    //判定是否是该接口返回
                    if(redirectElement.getName().equals("Redirect")) {
                        @SuppressWarnings("unchecked")
                        List<Element> childList = redirectElement.getChildren();
                        if(childList != null && childList.size() > 0) {
                            for(Element child : childList){
                                if(child.getName().equals("LoginURL")){
                                    // When there are several LoginURL children, the last one wins.
                                    loginUrl = child.getValue();
                                }
                            }
                        }
                    }
                }
            } catch (JDOMException e) {
                // Parse errors are printed and leave loginUrl null.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return loginUrl;
    }

}
